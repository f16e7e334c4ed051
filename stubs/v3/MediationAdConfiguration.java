// Stand-in for the Google Mobile Ads mediation ad configuration: keeps the values it is built with.
package v3;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class MediationAdConfiguration {
    /**
     * This stub keeps the values in public fields, but the Google Mobile Ads class exposes them
     * through getters such as getContext and getServerParameters.
     */
    public final Context context;
    public final String format;
    public final Bundle bundle;
    public final Bundle serverParameters;
    public final boolean testDevice;
    public final Location location;
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;
    public final String maxAdContentRating;
    public final String appId;

    public MediationAdConfiguration(Context context, String format, Bundle bundle, Bundle serverParameters, boolean testDevice, Location location, int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating, String appId) {
        this.context = context;
        this.format = format;
        this.bundle = bundle;
        this.serverParameters = serverParameters;
        this.testDevice = testDevice;
        this.location = location;
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.maxAdContentRating = maxAdContentRating;
        this.appId = appId;
    }
}
