// Stand-in for Facebook Audience Network's AdSettings: keeps the test device ids.
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AdSettings {

    private static final Set<String> testDevices = new LinkedHashSet<>();

    private AdSettings() {
    }

    public static synchronized void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
