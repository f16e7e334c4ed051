/*
 * Gathers location fixes from a delivered Intent into an unmodifiable list. It reads either a Play
 * services LocationResult or a single "location" extra, and the factories drop nulls so callers
 * need no null checks.
 */
package app.location;

import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.Reflection;

public final class LocationBatch {
    public final List<Location> locations;

    public LocationBatch(List<Location> list) {
        // This wraps without copying, so later changes to the passed list would show through; the
        // factories pass lists they have just built.
        this.locations = Collections.unmodifiableList(list);
    }

    public static LocationBatch ofLocation(Location location) {
        ArrayList<Location> arrayList = new ArrayList<>();
        if (location != null) {
            arrayList.add(location);
        }
        return new LocationBatch(arrayList);
    }

    public static LocationBatch ofLocations(List<Location> list) {
        if (list != null) {
            ArrayList<Location> arrayList = new ArrayList<>(list);
            // The copy leaves the caller's list untouched, and removeAll with a singleton null
            // strips every null, e.g. [a, null, b] becomes [a, b].
            arrayList.removeAll(Collections.singleton((Object) null));
            return new LocationBatch(arrayList);
        }
        return new LocationBatch(Collections.emptyList());
    }

    public static LocationBatch fromIntent(Intent intent) {
        LocationBatch locationBatch = null;
        // The class check lets this run when Play services is absent at runtime. If it is absent
        // or the intent has no LocationResult, the extra is tried; the method returns null when
        // neither is present.
        if (Reflection.hasClass("com.google.android.gms.location.LocationResult")) {
            LocationResult locationResult = LocationResult.extractResult(intent);
            if (locationResult != null) {
                locationBatch = ofLocations(locationResult.getLocations());
            }
        }
        if (locationBatch == null) {
            if (intent.hasExtra("location")) {
                locationBatch = ofLocation((Location) intent.getExtras().getParcelable("location"));
            }
        }
        return locationBatch;
    }
}
