// Stand-in for AdColony's AdColonyAdViewListener (com.adcolony.sdk, not served here).
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {
    public abstract void onRequestFilled(AdColonyAdView ad);

    public void onRequestNotFilled(AdColonyZone zone) {}
}
