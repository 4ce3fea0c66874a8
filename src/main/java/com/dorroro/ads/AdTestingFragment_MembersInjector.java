package com.dorroro.ads;

import com.domain.network.api.sstream.SStreamApi;

/**
 * Writes the injected fields of {@link AdTestingFragment}, the way Hilt's members injectors do.
 */
public final class AdTestingFragment_MembersInjector {
    private AdTestingFragment_MembersInjector() {
    }

    public static void injectAdManager(AdTestingFragment instance, AdManager adManager) {
        instance.adManager = adManager;
    }

    public static void injectSStreamApi(AdTestingFragment instance, SStreamApi sStreamApi) {
        instance.sStreamApi = sStreamApi;
    }
}
