/*
 * Gets the result of deleting an offline region. Both outcomes stop and hide the fragment's
 * progress bar; success also shows a toast, and an error is only logged.
 */
package app.map

import android.view.View
import android.widget.Toast
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.torberix.qib.R
import com.torberix.qib.fragment.OfflineFragment
import timber.log.Timber

class RegionDeleteCallback(private val fragment: OfflineFragment) :
    OfflineRegion.OfflineRegionDeleteCallback {
    override fun onDelete() {
        // The binding is asserted non-null, so the fragment's view must still exist when the
        // callback arrives.
        val binding = fragment.binding!!
        binding.progressBar.apply {
            visibility = View.INVISIBLE
            isIndeterminate = false
        }
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.region_deleted),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onError(error: String) {
        val binding = fragment.binding!!
        binding.progressBar.apply {
            visibility = View.INVISIBLE
            isIndeterminate = false
        }
        Timber.e("Error: $error")
    }
}
