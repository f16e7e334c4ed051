package app.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;

import androidx.fragment.app.k0_2;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Objects;

import locationrequest.RequestWrapper;
import locationservice.LocationServiceClient;
import locationservice.LocationUpdateListener;
import locationservice.RemoveUpdatesCall;
import serviceapi.ServiceApi;
import serviceapi.ServiceClient;
import servicetask.TaskCall;

public class PlayServicesLocationClient implements LocationClient<LocationUpdateListener> {
    public final LocationServiceClient client;

    public PlayServicesLocationClient(Context context) {
        ServiceApi<ServiceApi.Options.Empty> api = LocationServices.a;
        this.client = new LocationServiceClient(context);
    }

    /**
     * Converts the config into a new Play Services LocationRequest on every call.
     */
    public static LocationRequest buildRequest(LocationRequestConfig locationRequestConfig) {
        LocationRequest locationRequest = new LocationRequest();
        long minTimeMillis = locationRequestConfig.minTimeMillis;
        LocationRequest.d(minTimeMillis);
        locationRequest.m = minTimeMillis;
        if (!locationRequest.o) {
            locationRequest.n = (long) (((double) minTimeMillis) / 6.0d);
        }
        long intervalMillis = locationRequestConfig.intervalMillis;
        LocationRequest.d(intervalMillis);
        locationRequest.o = true;
        locationRequest.n = intervalMillis;
        locationRequest.r = 0.0f;
        long maxWaitMillis = locationRequestConfig.maxWaitMillis;
        LocationRequest.d(maxWaitMillis);
        locationRequest.s = maxWaitMillis;
        // Priority 0 maps to 100, 1 to 102, 2 to 104, and any other value to 105.
        int priority = locationRequestConfig.priority;
        int priorityCode = 102;
        if (priority == 0) {
            priorityCode = 100;
        } else if (priority != 1) {
            priorityCode = priority != 2 ? 105 : 104;
        }
        locationRequest.c(priorityCode);
        return locationRequest;
    }

    @Override
    public void removeUpdates(PendingIntent pendingIntent) {
        // A null PendingIntent is ignored, as in LegacyLocationClient.
        if (pendingIntent != null) {
            ServiceClient serviceClient = this.client;
            Objects.requireNonNull(serviceClient);
            TaskCall.Builder builder = TaskCall.builder();
            builder.action = new RemoveUpdatesCall(pendingIntent);
            builder.methodId = 2418;
            serviceClient.submit(1, builder.build());
        }
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void requestUpdates(LocationRequestConfig locationRequestConfig, PendingIntent pendingIntent) {
        LocationServiceClient serviceClient = this.client;
        LocationRequest request = buildRequest(locationRequestConfig);
        Objects.requireNonNull(serviceClient);
        RequestWrapper wrappedRequest = RequestWrapper.wrap(null, request);
        TaskCall.Builder builder = TaskCall.builder();
        builder.action = new k0_2(serviceClient, wrappedRequest, pendingIntent);
        builder.methodId = 2417;
        serviceClient.submit(1, builder.build());
    }
}
