package app.mediation;

import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

public class ExtrasHolder {
    public ExtrasHolder(@RecentlyNonNull com.google.android.gms.ads.a_2 adRequest, @RecentlyNonNull Bundle extras) {
        this.extras = extras;
    }

    /**
     * Only the extras bundle is kept; the request argument is not stored.
     */
    public final Bundle extras;
}
