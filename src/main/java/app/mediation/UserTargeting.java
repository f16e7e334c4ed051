/*
 * Deprecated read-only source of ad request targeting data. The keyword set, birthday and location
 * getters are declared non-null.
 */
package app.mediation;

import android.location.Location;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface UserTargeting {
    @Deprecated
    boolean isTesting();
    @Deprecated
    int getAge();
    @Deprecated
    @NonNull
    Date getBirthday();
    @NonNull
    Set<String> getKeywords();
    int getGender();
    boolean isDesignedForFamilies();
    @NonNull
    Location getLocation();
}
