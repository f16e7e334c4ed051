package app.mediation;

import androidx.annotation.NonNull;

/**
 * Adds show-failure, reward, pause and resume events to v3.c_2.
 */
public interface MediationCallbacks extends v3.c_2 {
    void onAdFailedToShow(@NonNull m3.a_2 error);
    void onRewarded(@NonNull j3.a_2 reward);
    void onPause();
    void onResume();
}
