// Stand-in for AdColony's AdColonyAppOptions: the app-wide options given to AdColony.configure.
package com.adcolony.sdk;

public class AdColonyAppOptions {

    private boolean keepScreenOn;

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        return this;
    }

    public boolean getKeepScreenOn() {
        return keepScreenOn;
    }
}
