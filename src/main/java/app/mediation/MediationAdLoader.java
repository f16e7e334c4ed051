/*
 * Receives the result of loading a mediation ad: onSuccess returns the callback object for the
 * loaded ad, and onFailure takes the error.
 */
package app.mediation;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoader<MediationAdT, MediationAdCallbackT> {
    @NonNull
    MediationAdCallbackT onSuccess(@NonNull MediationAdT mediationAd);
    void onFailure(@NonNull AdError error);
}
