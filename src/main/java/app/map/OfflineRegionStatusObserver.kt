package app.map

import android.view.View
import android.widget.Toast
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegionError
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus
import com.torberix.qib.R
import com.torberix.qib.fragment.OfflineFragment
import kotlin.math.roundToInt
import timber.log.Timber

class OfflineRegionStatusObserver(val fragment: OfflineFragment) :
    OfflineRegion.OfflineRegionObserver {
    /**
     * This can be called many times. The regionDownloaded flag makes the completion branch run only
     * once.
     */
    override fun onStatusChanged(status: OfflineRegionStatus) {
        // Calculate the download percentage and update the progress bar
        val percentage =
            if (status.requiredResourceCount >= 0) 100.0 * status.completedResourceCount / status.requiredResourceCount else 0.0
        // Example: 30 and 120 give 25.0, drawn as 25. When both counts are 0 this branch is
        // taken, so a 0/0 percentage is never rounded.
        if (status.isComplete) {
            if (!fragment.regionDownloaded) {
                fragment.binding!!.downloadButton.isEnabled = true
                fragment.binding!!.listButton.isEnabled = true

                // Set before the toast so repeated later updates skip this block.
                fragment.regionDownloaded = true

                fragment.binding!!.progressBar.isIndeterminate = false
                fragment.binding!!.progressBar.visibility = View.GONE

                Toast.makeText(
                    fragment.requireActivity(), fragment.getString(R.string.region_downloaded),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (status.isRequiredResourceCountPrecise) {
            fragment.binding!!.progressBar.isIndeterminate = false
            fragment.binding!!.progressBar.progress = percentage.roundToInt()
        }
    }

    override fun onError(error: OfflineRegionError) {
        Timber.e("onError reason: ${error.reason}")
        Timber.e("onError message: ${error.message}")
    }

    override fun mapboxTileCountLimitExceeded(limit: Long) {
        Timber.e("Mapbox tile count limit exceeded: $limit")
    }
}
