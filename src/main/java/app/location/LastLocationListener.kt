/*
 * Receives the result of a last-location request and, when a fix exists, writes it into the
 * position service's lastLocation holder for its observers; a null result leaves the earlier value
 * in place.
 */
package app.location

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener
import com.torberix.qib.service.PositionService

/**
 * Hands the last known location, when there is one, to the service's latest location.
 */
class LastLocationListener(private val service: PositionService) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        if (location != null) {
            service.lastLocation.value = location
        }
    }
}
