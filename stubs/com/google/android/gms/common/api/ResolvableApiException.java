// Stand-in for Play services' ResolvableApiException: a failed API call the user can resolve; the
// resolution is a PendingIntent that startResolutionForResult starts for a result.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {
    public ResolvableApiException(int statusCode, String statusMessage, PendingIntent resolution) {
        super(new Status(statusCode, statusMessage, resolution));
    }

    public PendingIntent getResolution() {
        return getStatus().getResolution();
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Throws NullPointerException without a resolution; Play services' Status then starts
        // nothing.
        activity.startIntentSenderForResult(getResolution().getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
