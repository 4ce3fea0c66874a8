// Stand-in for AdColony's AdColonyInterstitial (com.adcolony.sdk, not served here): show() only
// reports opened then closed to the listener set at that time.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() { return zoneId; }

    public AdColonyInterstitialListener getListener() { return listener; }

    public void setListener(AdColonyInterstitialListener listener) { this.listener = listener; }

    /** True once shown: a shown ad can't be shown again. */
    public boolean isExpired() { return shown; }

    public boolean show() {
        shown = true;
        AdColony.MAIN.post(() -> {
            listener.onOpened(this);
            listener.onClosed(this);
        });
        return true;
    }
}
