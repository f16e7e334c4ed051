/*
 * Contract for starting and stopping location updates sent to a PendingIntent.
 */
package app.location;

import android.app.PendingIntent;

public interface LocationClient<T> {
    void requestUpdates(LocationRequestConfig locationRequestConfig, PendingIntent pendingIntent);

    void removeUpdates(PendingIntent pendingIntent);
}
