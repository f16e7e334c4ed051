/*
 * Keeps the extras Bundle passed with an ad request in a final field.
 */
package app.mediation;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class ExtrasHolder {
    public ExtrasHolder(@NonNull com.google.android.gms.ads.AdRequest adRequest, @NonNull Bundle extras) {
        this.extras = extras;
    }

    public final Bundle extras;
}
