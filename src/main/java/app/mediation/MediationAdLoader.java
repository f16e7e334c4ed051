package app.mediation;

import androidx.annotation.RecentlyNonNull;

/**
 * onSuccess must return a non-null callback bound to the loaded ad.
 */
public interface MediationAdLoader<MediationAdT, MediationAdCallbackT> {
    @RecentlyNonNull
    MediationAdCallbackT onSuccess(@RecentlyNonNull MediationAdT mediationAd);
    void onFailure(@RecentlyNonNull m3.a_2 error);
}
