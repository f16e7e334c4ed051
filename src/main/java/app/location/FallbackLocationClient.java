/*
 * Registers LocationManager updates on a provider chosen from the priority. For priorities 0 and
 * 1, when that provider is GPS, it also registers the network provider with the same
 * PendingIntent.
 */
package app.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.LocationManager;

public class FallbackLocationClient extends LegacyLocationClient {
    public FallbackLocationClient(Context context) {
        super(context);
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void requestUpdates(LocationRequestConfig locationRequestConfig, PendingIntent pendingIntent) {
        // Saved in currentProvider because shouldRequestNetwork reads it just below.
        this.currentProvider = selectProvider(locationRequestConfig.priority);
        this.locationManager.requestLocationUpdates(this.currentProvider, locationRequestConfig.minTimeMillis, 0.0f, pendingIntent);
        if (shouldRequestNetwork(locationRequestConfig.priority)) {
            // A missing network provider throws IllegalArgumentException, which is only logged, so
            // the registration above still stands.
            try {
                this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, locationRequestConfig.minTimeMillis, 0.0f, pendingIntent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public final boolean shouldRequestNetwork(int priority) {
        return (priority == 0 || priority == 1) && this.currentProvider.equals(LocationManager.GPS_PROVIDER);
    }
}
