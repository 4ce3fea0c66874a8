// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads 4.x), which is not served here. It
// never reaches the network: initialization succeeds, a load fills at once (unless testFailLoads is
// set) and a show only reports start and completion, all posted to the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    /** Test-only switch: when set, every load fails with NO_FILL. */
    public static boolean testFailLoads;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UnityAds() {}

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        MAIN.post(listener::onInitializationComplete);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        MAIN.post(() -> {
            if (testFailLoads || placementId == null || placementId.isEmpty()) {
                listener.onUnityAdsFailedToLoad(String.valueOf(placementId), UnityAdsLoadError.NO_FILL, "No fill (stand-in)");
            } else {
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        MAIN.post(() -> {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
