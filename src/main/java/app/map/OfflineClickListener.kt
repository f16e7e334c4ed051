/*
 * Handles taps on the offline map screen's buttons, chosen by the button number fixed at
 * construction. The download button opens a dialog around a fresh EditText, which
 * RegionSaveListener reads when OK is pressed. The list button asks the fragment's OfflineManager
 * for the stored regions, with OfflineRegionListCallback receiving the answer. The zoom buttons
 * animate the map one zoom step in or out over 300 ms.
 */
package app.map

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.torberix.qib.R
import com.torberix.qib.fragment.OfflineFragment

/**
 * button 0 asks for a region name and downloads, 1 lists the stored regions, 2 zooms in and 3 zooms
 * out.
 */
class OfflineClickListener(val fragment: OfflineFragment, val button: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any other button number makes the tap do nothing.
        when (button) {
            0 -> {
                val regionNameEdit = EditText(fragment.requireActivity())
                regionNameEdit.hint = fragment.getString(R.string.region_name_hint)

                AlertDialog.Builder(fragment.requireActivity())
                    .setTitle(fragment.getString(R.string.download))
                    .setView(regionNameEdit)
                    .setPositiveButton(fragment.getString(R.string.ok), RegionSaveListener(regionNameEdit, fragment))
                    .setNegativeButton(fragment.getString(R.string.cancel), CancelButtonListener())
                    .create()
                    .show()
            }
            1 -> fragment.offlineManager.listOfflineRegions(OfflineRegionListCallback(fragment))
            // The safe call skips the zoom while the fragment's mapboxMap is null.
            2 -> fragment.mapboxMap?.animateCamera(CameraUpdateFactory.zoomIn(), 300)
            3 -> fragment.mapboxMap?.animateCamera(CameraUpdateFactory.zoomOut(), 300)
        }
    }
}
