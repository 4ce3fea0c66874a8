// Stand-in for Vungle's Banners (com.vungle.warren, not served here): a loaded placement gives a
// plain placeholder view.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public final class Banners {
    private Banners() {}

    public static void loadBanner(String placementId, BannerAdConfig config, LoadAdCallback callback) {
        Vungle.load(placementId, callback);
    }

    /** Null (and an error to the callback) when the placement was not loaded. */
    public static VungleBanner getBanner(String placementId, BannerAdConfig config, PlayAdCallback callback) {
        if (Vungle.context == null || !Vungle.loaded.remove(placementId)) {
            Vungle.MAIN.post(() -> callback.onError(placementId, new VungleException(VungleException.NO_SERVE)));
            return null;
        }
        Vungle.MAIN.post(() -> {
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
        });
        return new VungleBanner(Vungle.context);
    }
}
