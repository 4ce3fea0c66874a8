// Stand-in for AdColony's AdColonyAdOptions (com.adcolony.sdk, not served here).
package com.adcolony.sdk;

public class AdColonyAdOptions {
    public AdColonyAdOptions enableConfirmationDialog(boolean enabled) { return this; }

    public AdColonyAdOptions enableResultsDialog(boolean enabled) { return this; }
}
