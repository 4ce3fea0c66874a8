// Stand-in for AdColony's AdColonyZone (com.adcolony.sdk, not served here).
package com.adcolony.sdk;

public class AdColonyZone {
    private final String zoneId;

    AdColonyZone(String zoneId) { this.zoneId = zoneId; }

    public String getZoneID() { return zoneId; }
}
