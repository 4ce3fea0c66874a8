// Stand-in for Vungle's AdConfig (com.vungle.warren, not served here).
package com.vungle.warren;

public class AdConfig {
    public enum AdSize { BANNER, VUNGLE_MREC }

    public void setMuted(boolean muted) {}

    public void setBackButtonImmediatelyEnabled(boolean enabled) {}
}
