// Stand-in for the AdColony SDK (com.adcolony:sdk 4.x), which is not served here. It never reaches
// the network: configuring only keeps the context, a request fills at once (unless testFailLoads
// is set) and showing an interstitial only reports opened then closed, all posted to the main
// thread.
package com.adcolony.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdColony {
    /** Test-only switch: when set, every request is not filled. */
    public static boolean testFailLoads;

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;

    private AdColony() {}

    public static boolean configure(Activity activity, String appId) {
        if (activity == null || appId == null || appId.isEmpty()) return false;
        context = activity.getApplicationContext();
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        MAIN.post(() -> {
            if (testFailLoads || context == null) listener.onRequestNotFilled(new AdColonyZone(zoneId));
            else listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
        });
        return context != null;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size, AdColonyAdOptions options) {
        MAIN.post(() -> {
            if (testFailLoads || context == null) listener.onRequestNotFilled(new AdColonyZone(zoneId));
            else listener.onRequestFilled(new AdColonyAdView(context, zoneId));
        });
        return context != null;
    }
}
