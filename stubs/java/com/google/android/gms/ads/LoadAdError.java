// Stand-in for Google Mobile Ads' LoadAdError (see MobileAds).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    LoadAdError(int code, String message) { super(code, message); }
}
