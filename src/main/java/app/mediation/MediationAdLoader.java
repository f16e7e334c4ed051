package app.mediation;

import androidx.annotation.NonNull;

/**
 * onSuccess must return a non-null callback bound to the loaded ad.
 */
public interface MediationAdLoader<MediationAdT, MediationAdCallbackT> {
    @NonNull
    MediationAdCallbackT onSuccess(@NonNull MediationAdT mediationAd);
    void onFailure(@NonNull m3.a_2 error);
}
