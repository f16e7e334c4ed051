package app.map

import android.app.AlertDialog
import android.widget.Toast
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.torberix.qib.R
import com.torberix.qib.fragment.OfflineFragment
import org.json.JSONObject
import timber.log.Timber

/**
 * Builds the region picker from the stored offline regions. An empty list only shows a toast.
 */
class OfflineRegionListCallback(val fragment: OfflineFragment) :
    OfflineManager.ListOfflineRegionsCallback {
    override fun onList(offlineRegions: Array<OfflineRegion>) {
        // Check result. If no regions have been
        // downloaded yet, notify user and return
        if (offlineRegions.isEmpty()) {
            Toast.makeText(
                fragment.context,
                fragment.getString(R.string.no_regions_in_list),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Add all of the region names to a list
        val offlineRegionsNames = ArrayList<CharSequence>()

        // Names are added in region order, so a dialog index also indexes offlineRegions for the
        // view and delete listeners.
        for (offlineRegion in offlineRegions) {
            // Metadata must be JSON holding the name field; otherwise JSONObject or getString
            // throws and no dialog opens.
            offlineRegionsNames.add(
                JSONObject(String(offlineRegion.metadata)).getString(
                    fragment.regionNameKey
                )
            )
        }

        // The list is not empty here, so preselecting index 0 below always points at a real
        // region.
        val items: Array<CharSequence> = offlineRegionsNames.toTypedArray()

        // Build a dialog containing the list of regions
        // The pick starts where the dialog's check is, not at an earlier dialog's pick.
        fragment.selectedIndex = 0
        AlertDialog.Builder(fragment.requireActivity())
            .setTitle(fragment.getString(R.string.offline_regions))
            .setSingleChoiceItems(
                items,
                0,
                SingleChoiceListener(fragment)
            )
            .setPositiveButton(
                fragment.getString(R.string.view_region),
                ViewRegionListener(fragment, items, offlineRegions)
            )
            .setNeutralButton(
                fragment.getString(R.string.delete),
                DeleteRegionListener(fragment, offlineRegions)
            )
            .setNegativeButton(fragment.getString(R.string.cancel), CancelButtonListener())
            .create()
            .show()
    }

    override fun onError(error: String) {
        Timber.e("Error: $error")
    }
}
