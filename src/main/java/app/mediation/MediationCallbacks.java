package app.mediation;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;

/**
 * Adds show-failure, reward, pause and resume events to v3.MediationAdCallback.
 */
public interface MediationCallbacks extends v3.MediationAdCallback {
    void onAdFailedToShow(@NonNull AdError error);
    void onRewarded(@NonNull j3.RewardItem reward);
    void onPause();
    void onResume();
}
