// Stand-in for Vungle's BannerAdConfig (com.vungle.warren, not served here).
package com.vungle.warren;

public class BannerAdConfig {
    public void setAdSize(AdConfig.AdSize adSize) {}

    public void setMuted(boolean muted) {}
}
