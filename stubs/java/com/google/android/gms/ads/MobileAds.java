// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): the served
// 25.x needs play-services-ads-api and play-services-appset, which are not served, so AdMob gets
// this plain stand-in. It never reaches the network: initialization completes, a load fills at
// once (unless testFailLoads is set) and showing only reports shown then dismissed, all posted to
// the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /** Test-only switch: when set, every load fails with "No fill". */
    public static boolean testFailLoads;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        MAIN.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Stand-in helper (no such member in the SDK): runs a callback on the main thread. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Stand-in helper (no such member in the SDK): null when a load fills, else its error. */
    public static LoadAdError loadResult() {
        return testFailLoads ? new LoadAdError(3, "No fill (stand-in)") : null;
    }
}
