/*
 * Starts and stops fused location updates from Google Play services, delivered to a PendingIntent.
 * requestUpdates turns a LocationRequestConfig into a LocationRequest through buildRequest, and
 * removeUpdates cancels by the same intent.
 */
package app.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Objects;

public class PlayServicesLocationClient implements LocationClient<LocationCallback> {
    public final FusedLocationProviderClient client;

    public PlayServicesLocationClient(Context context) {
        this.client = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * minTimeMillis becomes the desired interval and intervalMillis the fastest interval, so the
     * builder defaults give a fastest interval and max wait of 0. Priority 0 maps to high
     * accuracy, 1 to balanced, 2 to low power, and any other value, including 3 or a negative, to
     * no power.
     */
    public static LocationRequest buildRequest(LocationRequestConfig locationRequestConfig) {
        LocationRequest locationRequest = new LocationRequest();
        long minTimeMillis = locationRequestConfig.minTimeMillis;
        locationRequest.setInterval(minTimeMillis);
        long intervalMillis = locationRequestConfig.intervalMillis;
        locationRequest.setFastestInterval(intervalMillis);
        // Zero displacement means updates depend on timing alone, not on distance moved.
        locationRequest.setSmallestDisplacement(0.0f);
        long maxWaitMillis = locationRequestConfig.maxWaitMillis;
        locationRequest.setMaxWaitTime(maxWaitMillis);
        int priority = locationRequestConfig.priority;
        int priorityCode = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
        if (priority == 0) {
            priorityCode = LocationRequest.PRIORITY_HIGH_ACCURACY;
        } else if (priority != 1) {
            priorityCode = priority != 2 ? LocationRequest.PRIORITY_NO_POWER : LocationRequest.PRIORITY_LOW_POWER;
        }
        locationRequest.setPriority(priorityCode);
        return locationRequest;
    }

    @Override
    public void removeUpdates(PendingIntent pendingIntent) {
        // A null intent is ignored, as in the legacy client.
        if (pendingIntent != null) {
            FusedLocationProviderClient serviceClient = this.client;
            Objects.requireNonNull(serviceClient);
            serviceClient.removeLocationUpdates(pendingIntent);
        }
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void requestUpdates(LocationRequestConfig locationRequestConfig, PendingIntent pendingIntent) {
        FusedLocationProviderClient serviceClient = this.client;
        LocationRequest request = buildRequest(locationRequestConfig);
        Objects.requireNonNull(serviceClient);
        serviceClient.requestLocationUpdates(request, pendingIntent);
    }
}
