// Stand-in for Google Mobile Ads' InterstitialAd (see MobileAds): showing it only reports shown
// then dismissed to its FullScreenContentCallback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    InterstitialAd() {}

    /**
     * Ignores the ID and request, unlike the SDK, which fetches an ad for them.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        MobileAds.post(() -> {
            LoadAdError error = MobileAds.loadResult();
            if (error == null) loadCallback.onAdLoaded(new InterstitialAd());
            else loadCallback.onAdFailedToLoad(error);
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    /**
     * Reports shown then dismissed but displays nothing, unlike the SDK.
     */
    public void show(Activity activity) {
        MobileAds.post(() -> {
            if (callback == null) return;
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
