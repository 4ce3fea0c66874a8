// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.x), which is not served here.
// It never reaches the network: init succeeds, a load fills at once (unless testFailLoads is set)
// and playing an ad only reports start, viewed and end, all posted to the main thread.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public final class Vungle {
    /** Test-only switch: when set, every load (full-screen or banner) fails with NO_SERVE. */
    public static boolean testFailLoads;

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final Set<String> loaded = new HashSet<>();
    static Context context;

    private Vungle() {}

    public static void init(String appId, Context context, InitCallback callback) {
        Vungle.context = context.getApplicationContext();
        MAIN.post(callback::onSuccess);
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        load(placementId, callback);
    }

    static void load(String placementId, LoadAdCallback callback) {
        MAIN.post(() -> {
            if (testFailLoads) {
                callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
            } else {
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        MAIN.post(() -> {
            if (!loaded.remove(placementId)) {
                callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
            callback.onAdEnd(placementId, true, false);
        });
    }
}
