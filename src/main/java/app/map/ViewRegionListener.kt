/*
 * Handles the view button of the region list dialog. It reads the index that SingleChoiceListener
 * stored on the fragment, toasts the matching label from items and moves the map at once to the
 * chosen region.
 */
package app.map

import android.content.DialogInterface
import android.widget.Toast
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.torberix.qib.fragment.OfflineFragment

/**
 * Shows the picked region's name and moves the camera to the centre of its bounds at its lowest
 * zoom.
 */
class ViewRegionListener(
    val fragment: OfflineFragment,
    val items: Array<CharSequence>,
    val offlineRegions: Array<OfflineRegion>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        Toast.makeText(fragment.context, items[fragment.selectedIndex], Toast.LENGTH_SHORT).show()

        // items and offlineRegions must match index for index, since one selectedIndex reads both;
        // an index past either array throws.
        val definition = offlineRegions[fragment.selectedIndex].definition
        val position = CameraPosition(definition.bounds.center, definition.minZoom, -1.0, -1.0, null)
        // Skipped while mapboxMap is null, though the toast has already shown.
        fragment.mapboxMap?.moveCamera(CameraUpdateFactory.newCameraPosition(position))
    }
}
