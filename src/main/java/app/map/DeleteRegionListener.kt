/*
 * Handles a button of the offline region list dialog. It reads the index that SingleChoiceListener
 * stored on the fragment to pick which OfflineRegion to remove, and turns the spinner
 * indeterminate before the asynchronous delete starts.
 */
package app.map

import android.content.DialogInterface
import android.view.View
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.torberix.qib.fragment.OfflineFragment

/**
 * Shows the spinner and deletes the picked region; RegionDeleteCallback hides the spinner again.
 */
class DeleteRegionListener(
    val fragment: OfflineFragment,
    val offlineRegions: Array<OfflineRegion>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.binding.progressBar.isIndeterminate = true
        fragment.binding.progressBar.visibility = View.VISIBLE

        // selectedIndex must lie inside offlineRegions, or the lookup throws before delete runs.
        offlineRegions[fragment.selectedIndex].delete(RegionDeleteCallback(fragment))
    }
}
