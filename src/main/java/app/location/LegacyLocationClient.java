/*
 * Base for clients on the platform location service: it holds the LocationManager, removes updates
 * by PendingIntent and picks a provider from the priority. Subclasses implement requestUpdates and
 * record their provider in currentProvider, which starts as passive.
 */
package app.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

public abstract class LegacyLocationClient implements LocationClient<LocationListener> {
    public final LocationManager locationManager;
    public String currentProvider = LocationManager.PASSIVE_PROVIDER;

    public LegacyLocationClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void removeUpdates(PendingIntent pendingIntent) {
        if (pendingIntent != null) {
            this.locationManager.removeUpdates(pendingIntent);
        }
    }

    /**
     * Priorities 0 and 1 ask for fine accuracy and any other value for coarse; power is high for
     * 0, medium for 1 and low otherwise. Priority 3 skips the lookup, and a null best provider
     * also yields passive, so the result is never null.
     */
    public final String selectProvider(int priority) {
        String bestProvider = null;
        if (priority != 3) {
            LocationManager manager = this.locationManager;
            Criteria criteria = new Criteria();
            criteria.setAccuracy(priority == 0 || priority == 1 ? Criteria.ACCURACY_FINE : Criteria.ACCURACY_COARSE);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(priority != 0 ? priority != 1 ? Criteria.POWER_LOW : Criteria.POWER_MEDIUM : Criteria.POWER_HIGH);
            bestProvider = manager.getBestProvider(criteria, true);
        }
        return bestProvider == null ? LocationManager.PASSIVE_PROVIDER : bestProvider;
    }
}
