// Stand-in for Play services' LocationRequest: keeps the requested interval, fastest interval,
// smallest displacement, max wait time, priority and wait-for-accurate flag.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private boolean explicitFastestInterval;
    private float smallestDisplacement;
    private long maxWaitTime;
    private boolean waitForAccurateLocation;

    public LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    // Until a fastest interval is set, it follows the interval at one sixth of it.
    public LocationRequest setInterval(long millis) {
        // Negative values are kept here, as in setFastestInterval and setSmallestDisplacement;
        // Play services throws IllegalArgumentException for them.
        interval = millis;
        if (!explicitFastestInterval) {
            fastestInterval = millis / 6;
        }
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        explicitFastestInterval = true;
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public LocationRequest setMaxWaitTime(long millis) {
        maxWaitTime = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        // Any int is kept; Play services rejects a priority outside its constants.
        this.priority = priority;
        return this;
    }

    public LocationRequest setWaitForAccurateLocation(boolean waitForAccurateLocation) {
        this.waitForAccurateLocation = waitForAccurateLocation;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

}
