/*
 * Gets the result of creating an offline region: on success it attaches a status observer for the
 * fragment and starts the download, and on error it only logs the message.
 */
package app.map

import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.torberix.qib.fragment.OfflineFragment
import timber.log.Timber

class RegionCreateCallback(private val regionName: String,
                           private val fragment: OfflineFragment) :
    OfflineManager.CreateOfflineRegionCallback {
    override fun onCreate(offlineRegion: OfflineRegion) {
        Timber.d("Offline region created: $regionName")
        // The observer is attached before the region is made active, so the download is observed
        // from its start.
        offlineRegion.setObserver(OfflineRegionStatusObserver(fragment))
        offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE)
    }

    override fun onError(error: String) {
        Timber.e("Error: $error")
    }
}
