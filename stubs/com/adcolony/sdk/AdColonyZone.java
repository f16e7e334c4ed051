// Stand-in for AdColony's AdColonyZone: a zone id, valid when AdColony was configured with it.
package com.adcolony.sdk;

public class AdColonyZone {

    private final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean isValid() {
        return AdColony.isConfiguredZone(zoneId);
    }
}
