package app.map

import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.torberix.qib.fragment.OfflineFragment

/**
 * Logs the outcome of region creation. An error is only logged.
 */
class RegionCreateCallback(private val regionName: String,
                           private val fragment: OfflineFragment) :
    OfflineManager.CreateOfflineRegionCallback {
    override fun onCreate(offlineRegion: OfflineRegion) {
        hc.a_2.a.a("Offline region created: $regionName")
        offlineRegion.d(OfflineRegionStatusObserver(fragment))
        // The status observer is passed before the region is set to STATE_ACTIVE.
        offlineRegion.c(OfflineRegion.STATE_ACTIVE)
    }

    override fun onError(error: String) {
        hc.a_2.a.c("Error: $error")
    }
}
