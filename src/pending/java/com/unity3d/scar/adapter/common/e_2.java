/*
 * Declares two methods taking a context and he.c_2 metadata, one with an interstitial handler and
 * one with a rewarded handler.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public interface e_2 {
    void b(Context context, he.c_2 scarAdMetadata, ScarInterstitialAdHandler scarInterstitialAdHandler);

    void a(Context context, he.c_2 scarAdMetadata, ScarRewardedAdHandler scarRewardedAdHandler);
}
