package app.mediation;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

/**
 * The interface is deprecated, but keywords, gender, family flag and location are not.
 */
@Deprecated
public interface UserTargeting {
    @Deprecated
    boolean isTesting();
    @Deprecated
    int getAge();
    @Deprecated
    @RecentlyNonNull
    Date getBirthday();
    @RecentlyNonNull
    Set<String> getKeywords();
    int getGender();
    boolean isDesignedForFamilies();
    @RecentlyNonNull
    Location getLocation();
}
