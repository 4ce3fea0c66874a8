package com.dorroro.ads.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.domain.usecases.app.GetHouseAd;
import com.dorroro.ads.AdManager;

import gg.a_2;

public final class AdModule_ProvideAdManagerFactory implements a_2 {
    private final a_2<Context> contextProvider;
    private final a_2<GetHouseAd> houseAdProvider;
    private final a_2<SharedPreferences> sharedPreferencesProvider;

    /**
     * Parameter order is context, preferences, house ad, which differs from the field declaration
     * order.
     */
    public AdModule_ProvideAdManagerFactory(a_2<Context> contextProvider, a_2<SharedPreferences> sharedPreferencesProvider, a_2<GetHouseAd> houseAdProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.houseAdProvider = houseAdProvider;
    }

    @Override
    public AdManager get() {
        return provideAdManager(this.contextProvider.get(), this.sharedPreferencesProvider.get(), this.houseAdProvider.get());
    }

    public static AdModule_ProvideAdManagerFactory create(a_2<Context> contextProvider, a_2<SharedPreferences> sharedPreferencesProvider, a_2<GetHouseAd> houseAdProvider) {
        return new AdModule_ProvideAdManagerFactory(contextProvider, sharedPreferencesProvider, houseAdProvider);
    }

    public static AdManager provideAdManager(Context context, SharedPreferences preferences, GetHouseAd houseAd) {
        AdManager provideAdManager = AdModule.INSTANCE.provideAdManager(context, preferences, houseAd);
        if (provideAdManager != null) {
            return provideAdManager;
        }
        // A null from the module method becomes a NullPointerException here, so callers never
        // receive null.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
