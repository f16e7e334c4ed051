/*
 * Saves the map area on screen as an offline region when the dialog button is pressed. An empty
 * name only shows a toast. Otherwise it disables the download and list buttons, clears the
 * downloaded flag and shows an indeterminate progress bar. It then projects the screen's corners
 * to coordinates and takes bounds that handle the 180° meridian. Finally it builds a tile pyramid
 * definition, stores the name as JSON metadata and asks the offline manager to create the region.
 * RegionCreateCallback then starts the download.
 */
package app.map

import android.content.DialogInterface
import android.graphics.PointF
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.geometry.VisibleRegion
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition
import com.torberix.qib.R
import com.torberix.qib.fragment.OfflineFragment
import org.json.JSONObject

class RegionSaveListener(
    private val regionNameEdit: EditText,
    private val fragment: OfflineFragment
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val regionName = regionNameEdit.text.toString().trim()
        // The name is trimmed first, so a name of only spaces is rejected too.
        if (regionName.isEmpty()) {
            Toast.makeText(
                fragment.requireContext(), fragment.getString(R.string.region_name_required), Toast.LENGTH_SHORT
            ).show()
        } else {
            val binding = fragment.binding!!

            // Buttons are disabled and the downloaded flag is cleared before the asynchronous
            // creation starts.
            binding.downloadButton.isEnabled = false
            binding.listButton.isEnabled = false
            fragment.regionDownloaded = false
            binding.progressBar.apply {
                isIndeterminate = true
                visibility = View.VISIBLE
            }

            val styleUrl = fragment.getString(R.string.style_url)

            // Visible region of the map: screen corners and centre projected to coordinates
            val projection = fragment.mapboxMap!!.projection
            val width = binding.mapView.width.toFloat()
            val height = binding.mapView.height.toFloat()
            val center = projection.fromScreenLocation(PointF(width / 2.0f, height / 2.0f))
            val topLeft = projection.fromScreenLocation(PointF(0.0f, 0.0f))
            val topRight = projection.fromScreenLocation(PointF(width, 0.0f))
            val bottomRight = projection.fromScreenLocation(PointF(width, height))
            val bottomLeft = projection.fromScreenLocation(PointF(0.0f, height))
            val corners = arrayListOf(topRight, bottomRight, bottomLeft, topLeft)

            // North and south start at the opposite extremes, so the first corner sets both. The
            // spans start at 0, so any positive span replaces them.
            var north = -90.0
            var south = 90.0
            var westSpan = 0.0
            var eastSpan = 0.0
            var east = 0.0
            var west = 0.0
            for (corner in corners) {
                val centerLongitude = Math.toRadians(center.longitude)
                val cornerLongitude = Math.toRadians(corner.longitude)
                val centerLatitude = Math.toRadians(center.latitude)
                val cornerLatitude = Math.toRadians(corner.latitude)
                val deltaLongitude = cornerLongitude - centerLongitude
                // Bearing from the centre to the corner decides whether it lies east or west
                val bearing = Math.atan2(
                    Math.cos(cornerLatitude) * Math.sin(deltaLongitude),
                    Math.sin(cornerLatitude) * Math.cos(centerLatitude) -
                            Math.cos(deltaLongitude) * (Math.cos(cornerLatitude) * Math.sin(centerLatitude))
                ) % 6.283185307179586 * 180.0 / Math.PI
                // A non-negative bearing puts the corner on the east side. Example: centre 179,
                // corner -179 has a delta of -358°, whose sine is positive, so it is east. Its
                // span is 358, and -179 is not greater than 179, so the span becomes 360 - 358 = 2
                // and east becomes -179.
                if (bearing >= 0.0) {
                    val fromLongitude = corner.longitude
                    val toLongitude = center.longitude
                    var span = Math.abs(fromLongitude - toLongitude)
                    if (!(fromLongitude > toLongitude)) {
                        span = 360.0 - span
                    }
                    if (span > eastSpan) {
                        east = corner.longitude
                        eastSpan = span
                    }
                } else {
                    // The west side mirrors the east: centre 10 and corner 8 give a span of 2,
                    // kept as is because 10 > 8, so west becomes 8.
                    val fromLongitude = center.longitude
                    val toLongitude = corner.longitude
                    var span = Math.abs(fromLongitude - toLongitude)
                    if (!(fromLongitude > toLongitude)) {
                        span = 360.0 - span
                    }
                    if (span > westSpan) {
                        west = corner.longitude
                        westSpan = span
                    }
                }
                // Latitudes need no wrapping: north and south are just the largest and smallest
                // corner latitudes.
                if (north < corner.latitude) {
                    north = corner.latitude
                }
                if (south > corner.latitude) {
                    south = corner.latitude
                }
            }
            // East below west means the view crosses the 180° meridian, for example east -179 and
            // west 179, so east is shifted to 181 to keep the bounds continuous. Only the
            // VisibleRegion's latLngBounds are kept.
            val bound = (if (east < west) {
                VisibleRegion(topLeft, topRight, bottomLeft, bottomRight, LatLngBounds.from(north, east + 360.0, south, west))
            } else {
                VisibleRegion(topLeft, topRight, bottomLeft, bottomRight, LatLngBounds.from(north, east, south, west))
            }).latLngBounds

            // Screen density is the pixel ratio, so tiles are fetched at the device's resolution
            // for zooms from the camera's zoom at saving up to 22.
            val pixelRatio = fragment.resources.displayMetrics.density
            val definition = OfflineTilePyramidRegionDefinition(
                styleUrl, bound, fragment.mapboxMap!!.cameraPosition.zoom, 22.0, pixelRatio
            )

            // The metadata is a one-field JSON object mapping the fragment's region name key to
            // the entered name, encoded as UTF-8 bytes.
            val json = JSONObject().put(fragment.regionNameKey, regionName).toString()
            val metadata = json.toByteArray(Charsets.UTF_8)
            // Creation is asynchronous, and its result arrives in RegionCreateCallback, which
            // starts the download.
            fragment.offlineManager
                .createOfflineRegion(definition, metadata, RegionCreateCallback(regionName, fragment))
        }
    }
}
