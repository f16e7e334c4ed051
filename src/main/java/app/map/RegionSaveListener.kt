package app.map

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition
import com.torberix.qib.R
import com.torberix.qib.fragment.OfflineFragment
import org.json.JSONObject

/**
 * Dialog button handler that requests an offline region covering the visible map, stored under the
 * entered name.
 */
class RegionSaveListener(
    private val regionNameEdit: EditText,
    private val fragment: OfflineFragment
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val regionName = regionNameEdit.text.toString().trim()
        // A name that is blank after trimming only shows a toast. No button is disabled and no
        // region is requested.
        if (regionName.isEmpty()) {
            Toast.makeText(
                fragment.requireContext(), fragment.getString(R.string.region_name_required), Toast.LENGTH_SHORT
            ).show()
        } else {
            // Throws if the view binding is gone. Both buttons stay disabled and the spinner stays
            // visible until other code resets them.
            val binding = fragment.binding!!

            (binding.downloadButton as Button).isEnabled = false
            (binding.listButton as Button).isEnabled = false
            fragment.styleLoaded = false
            (binding.progressBar as ProgressBar).apply {
                isIndeterminate = true
                visibility = View.VISIBLE
            }

            val styleUrl = fragment.getString(R.string.style_url)

            // Visible region of the map
            val bound = fragment.mapboxMap!!.projection.visibleRegion.latLngBounds

            // Screen density is the pixel ratio, so tiles are fetched at the device's resolution
            // for zooms 0 to 22.
            val pixelRatio = fragment.resources.displayMetrics.density
            val definition = OfflineTilePyramidRegionDefinition(
                styleUrl, bound, 0.0, 22.0, pixelRatio
            )

            // The region's metadata is a JSON object holding the trimmed name, stored as UTF-8
            // bytes.
            val json = JSONObject().put(fragment.regionNameKey, regionName).toString()
            val metadata = json.toByteArray(Charsets.UTF_8)
            fragment.offlineManager
                .createOfflineRegion(definition, metadata, RegionCreateCallback(regionName, fragment))
        }
    }
}
