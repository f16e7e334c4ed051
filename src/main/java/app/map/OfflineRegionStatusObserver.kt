package app.map

import android.view.View
import android.widget.Toast
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegionError
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus
import com.torberix.qib.R
import com.torberix.qib.fragment.OfflineFragment
import hc.a_2
import kotlin.math.roundToInt

class OfflineRegionStatusObserver(val fragment: OfflineFragment) :
    OfflineRegion.OfflineRegionObserver {
    /**
     * This can be called many times. The styleLoaded flag makes the completion branch run only
     * once.
     */
    override fun onStatusChanged(status: OfflineRegionStatus) {
        // Calculate the download percentage and update the progress bar
        val percentage =
            if (status.b >= 0) 100.0 * status.a / status.b else 0.0
        // Example: 30 and 120 give 25.0, drawn as 25. When a and b are both 0 this branch is
        // taken, so a 0/0 percentage is never rounded.
        if (status.a >= status.b) {
            if (!fragment.styleLoaded) {
                fragment.binding!!.firstButton.isEnabled = true
                fragment.binding!!.secondButton.isEnabled = true

                // Set before the toast so repeated later updates skip this block.
                fragment.styleLoaded = true

                fragment.binding!!.progressBar.isIndeterminate = false
                fragment.binding!!.progressBar.visibility = View.GONE

                Toast.makeText(
                    fragment.requireActivity(), fragment.getString(R.string.region_downloaded),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (status.c) {
            fragment.binding!!.progressBar.isIndeterminate = false
            fragment.binding!!.progressBar.progress = percentage.roundToInt()
        }
    }

    override fun onError(error: OfflineRegionError) {
        a_2.a.c("onError reason: ${error.a}")
        a_2.a.c("onError message: ${error.b}")
    }

    override fun mapboxTileCountLimitExceeded(limit: Long) {
        a_2.a.c("Mapbox tile count limit exceeded: $limit")
    }
}
