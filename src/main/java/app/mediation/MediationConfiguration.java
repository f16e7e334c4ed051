package app.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import o4.sr;

public class MediationConfiguration extends v3.MediationAdConfiguration {
    /**
     * Every argument except videoOptions is passed to v3.MediationAdConfiguration unchanged and in the same order.
     */
    public MediationConfiguration(Context context, String format, Bundle bundle, Bundle serverParameters, boolean testDevice, Location location, int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating, String appId, sr videoOptions) {
        super(context, format, bundle, serverParameters, testDevice, location, tagForChildDirectedTreatment, tagForUnderAgeOfConsent, maxAdContentRating, appId);
    }
}
