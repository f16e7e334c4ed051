/*
 * Shows a Mapbox map in a fragment. It adds extra layers for peaks, railways, places of worship
 * and water from the style's "poi" source. It also draws the user's position, a chosen center
 * point and a route from two GeoJSON sources it creates. onCreateView loads the expression JSON,
 * initialises Mapbox, binds the two activity-scoped view models and hands their LiveData, the
 * camera and the async map callback to listener objects that receive this fragment. When
 * onStyleLoaded runs, it wires the buttons, adds the layers and sources, paints the current state
 * and applies the stored layer visibility. Geometry is built on Dispatchers.Default and sources
 * are updated back on the main thread, while the fragment's lifecycle callbacks are forwarded to
 * the map view.
 */
package com.torberix.qib.fragment

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.turf.TurfMeasurement
import com.torberix.qib.R
import com.torberix.qib.viewmodel.LayersViewModel
import com.torberix.qib.viewmodel.LocationViewModel
import app.layers.FragmentMapBinding
import app.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.map.HiltMapFragment
import ui.MapCameraListener
import app.map.MapClickListener
import app.map.MapEventHandler
import app.map.MapQueryJob
import ui.MapReadyCallback
import app.map.MapTouchListener

/**
 * Implements Style.OnStyleLoaded so the fragment itself can be passed as the callback that builds
 * its layers once a style is ready.
 */
class MapFragment: HiltMapFragment(), Style.OnStyleLoaded {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Exposed as plain JVM fields. binding is set in onCreateView, and the lifecycle callbacks
     * below dereference it with !!, so they expect the view to exist.
     */
    @JvmField var binding: FragmentMapBinding? = null
    /**
     * Stays null until assigned from outside this class; isMapReady and the safe calls below guard
     * its uses here.
     */
    @JvmField var mapboxMap: MapboxMap? = null
    @Inject lateinit var apiService: ApiService
    var searchView: SearchView? = null
    /**
     * Filled from assets/expression.json in onCreateView and read by getExpression, so no layer
     * that uses an expression can be built before that has run.
     */
    lateinit var expression: ObjectNode
    /**
     * Both view models are scoped to the activity, so other fragments of that activity share the
     * same instances and values.
     */
    private val layersViewModelProvider: LayersViewModel by activityViewModels()

    private val locationViewModelProvider: LocationViewModel by activityViewModels()

    private val objectMapper = jacksonObjectMapper()

    /**
     * The 17 ids of the layers that onStyleLoaded adds from the "poi" source: five for peak, two
     * for railway, five for place_of_worship and five for water.
     */
    val layerIds: Array<String> = arrayOf(
        "peak-l",
        "peak-icon-p",
        "peak-icon-l",
        "peak-text-p",
        "peak-text-l",
        "railway-l",
        "railway-text-l",
        "place_of_worship-muslim-l",
        "place_of_worship-muslim-icon-p",
        "place_of_worship-muslim-icon-l",
        "place_of_worship-muslim-text-p",
        "place_of_worship-muslim-text-l",
        "water-l",
        "water-icon-p",
        "water-icon-l",
        "water-text-p",
        "water-text-l",
    )

    /**
     * Stops following the user and resets the target button and compass icons.
     */
    fun setupCompassButton() {
        getLocationViewModel().followUser = false
        val button = binding!!.targetButton
        button.background = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_target)
        // If the map is not set yet, the safe calls skip the compass image while the button
        // background is still reset.
        mapboxMap?.uiSettings?.setCompassImage(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_north)!!)
    }

    /**
     * Builds a map expression from the JSON stored under [key] in expression.json.
     */
    fun getExpression(key: String): Expression {
        // The JSON node stored under the key is serialised back to text and parsed by
        // Expression.raw, so each entry in the file has to be an expression in the style spec's
        // JSON array form.
        return Expression.raw(expression.get(key).toString())
    }

    fun getLayersViewModel(): LayersViewModel {
        return layersViewModelProvider
    }

    fun getLocationViewModel(): LocationViewModel {
        return locationViewModelProvider
    }

    /**
     * Checks if the mapboxMap is ready and style is loaded
     *
     * @return true if the map is ready to be interacted with
     */
    fun isMapReady(): Boolean {
        // All three checks are needed: the map object can exist before its style, and a style can
        // exist before it has finished loading.
        return mapboxMap != null && mapboxMap!!.style != null && mapboxMap!!.style!!.isFullyLoaded
    }

    /**
     * Splits routePoints into runs wherever two consecutive points are more than 1 km apart. Each
     * run of at least two points becomes a LineString feature, and the summed length in kilometres
     * goes to routeDistance. Example: A–B 0.3 km, B–C 4 km, C–D 0.5 km gives the runs [A,B] and
     * [C,D], two features and 0.8 km.
     */
    fun paintRoute() {
        if (!isMapReady()) {
            return
        }
        // Returns when there are no route points or route-source has not been added yet, which is
        // the case until onStyleLoaded has run.
        val routePoints = getLocationViewModel().routePoints.value ?: return
        val routeSource = mapboxMap?.style?.getSourceAs<GeoJsonSource>("route-source") ?: return
        // The points and source are read once above on the calling thread; the background
        // coroutine only builds geometry, so a later change to routePoints needs another call.
        lifecycleScope.launch(Dispatchers.Default) {
            val features = arrayListOf<Feature>()
            var totalDistance = 0.0

            var lineSegment = arrayListOf<Point>()
            // routePoints[index - 1] is read only when lineSegment is non-empty, which never holds
            // at index 0, because the first point is added at the end of that iteration.
            routePoints.forEachIndexed { index, point ->
                if (
                    lineSegment.size > 0 &&
                        TurfMeasurement.distance(point, routePoints[index - 1], "kilometers") > 1
                ) {
                    // A run of a single point, such as one fix between two jumps, is dropped
                    // without adding a feature or any distance.
                    if (lineSegment.size > 1) {
                        totalDistance += TurfMeasurement.length(LineString.fromLngLats(lineSegment), "kilometers")
                        features.add(
                            Feature.fromGeometry(
                                LineString.fromLngLats(lineSegment)
                            )
                        )
                    }
                    // The point that opened the gap starts the next run, since it is added right
                    // below.
                    lineSegment = arrayListOf()
                }
                lineSegment.add(point)
            }
            // If the last run has fewer than two points, nothing is added here.
            if (lineSegment.size > 1) {
                // The last run is handled outside the loop because the loop only closes a run when
                // a gap follows it.
                val line = LineString.fromLngLats(lineSegment)
                features.add(
                    Feature.fromGeometry(
                        line
                    )
                )

                // The length is summed pair by pair with TurfMeasurement.distance; for example,
                // points 0.2 km and then 0.3 km apart add 0.5 km, the same sum that
                // TurfMeasurement.length gives the earlier runs.
                val coordinates = line.coordinates()
                var previous = coordinates[0]
                var distance = 0.0
                for (i in 1 until coordinates.size) {
                    val current = coordinates[i]
                    distance += TurfMeasurement.distance(previous, current, "kilometers")
                    previous = current
                }
                totalDistance += distance
            }
            // An empty route, or one made only of single-point runs, gives an empty collection,
            // which clears the line, and routeDistance becomes 0.0.
            val featureCollection = FeatureCollection.fromFeatures(features)
            // LiveData.value may only be set on the main thread, so the distance and the GeoJSON
            // are published together here.
            withContext(Dispatchers.Main) {
                getLocationViewModel().routeDistance.value = totalDistance
                routeSource.setGeoJson(
                    featureCollection
                )
            }
        }
    }

    /**
     * Paints the user position with the target icon.
     * If the center point is set, a pin is painted there together with lines to the user labelled with the distance.
     */
    fun paintUserPosition() {
        if (!isMapReady()) {
            return
        }

        val style = mapboxMap?.style ?: return
        // Nothing is painted, not even the user marker, while centerPoint or the location has no
        // value.
        val center = getLocationViewModel().centerPoint.value ?: return
        val location = getLocationViewModel().locationLiveData.value ?: return
        val userPoint = Point.fromLngLat(location.longitude, location.latitude)
        // The icon property is read by the location-symbol layer through its "{icon}" image
        // pattern, so the value has to name an image in the style.
        val userProperties = JsonObject().also { it.addProperty("icon", "target") }
        val features = ArrayList<Feature>().also {
            it.add(Feature.fromGeometry(userPoint, userProperties))
        }


        lifecycleScope.launch(Dispatchers.Default) {
            // The pin and the connecting lines are added only when both center coordinates are
            // non-zero; otherwise only the user marker is published.
            if (center.latitude() != 0.0 && center.longitude() != 0.0) {
                val centerProperties = JsonObject().also {
                    it.addProperty("icon", "pin")
                }
                // Kilometres formatted to one decimal, e.g. 12.34 becomes "12.3 km";
                // location-symbol shows it through its distance text field.
                val centerDistance = TurfMeasurement.distance(userPoint, center, "kilometers")
                val centerLineProperties = JsonObject().also {
                    it.addProperty(
                        "distance",
                        String.format("%.1f km", centerDistance)
                    )
                }
                // Two lines with opposite directions carry the same distance property, and both
                // are drawn by the location-line layer.
                val userLine = LineString.fromLngLats(listOf(userPoint, center))
                val centerLine = LineString.fromLngLats(listOf(center, userPoint))
                features.add(Feature.fromGeometry(center, centerProperties))
                features.add(Feature.fromGeometry(userLine, centerLineProperties))
                features.add(Feature.fromGeometry(centerLine, centerLineProperties))
            }
            // The source is looked up and updated on the main thread, as the map requires.
            withContext(Dispatchers.Main) {
                // The cast relies on onStyleLoaded having added location-source to this style.
                val locationSource = style.getSource("location-source") as GeoJsonSource
                locationSource.setGeoJson(
                    FeatureCollection.fromFeatures(features)
                )
            }
        }
    }

    /**
     * Animates the camera to the location over 1000 ms. With compassEnabled false the bearing
     * stays 0, keeping north up.
     */
    fun updateCamera(location: Location) {
        if (!isMapReady()) {
            return
        }

        val latLng = LatLng(location.latitude, location.longitude)
        var bearing = 0.0
        // With the compass enabled, a heading is used only when the fix has a bearing and its
        // speed is above 1 m/s; slower or bearing-less fixes pass -1.0 instead.
        if (getLocationViewModel().compassEnabled) {
            if (location.hasBearing() && location.speed > 1f) {
                bearing = location.bearing.toDouble()
                // Brings the bearing into the range [0, 360), e.g. 370 becomes 10 and -30 becomes
                // 330.
                while (bearing >= 360) {
                    bearing -= 360
                }
                while (bearing < 0) {
                    bearing += 360
                }
            } else {
                bearing = -1.0
            }
        }
        mapboxMap?.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    latLng,
                    -1.0,
                    -1.0,
                    bearing,
                    null
                )
            ), 1000
        )
    }

    /**
     * Called because onCreateView sets setHasOptionsMenu(true). The search view takes the hosting
     * activity's searchable configuration, so queries are handled as that activity declares.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.options_menu, menu)

        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val menuItem: MenuItem = menu.findItem(R.id.menu_search)
        searchView = menuItem.actionView as SearchView
        searchView!!.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        // Refinement lets a suggestion row copy its text into the query field, and iconified by
        // default keeps the view collapsed to its icon until tapped.
        searchView!!.isQueryRefinementEnabled = true
        searchView!!.setIconifiedByDefault(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Has to run before any layer is built, because onStyleLoaded reads this tree through
        // getExpression.
        expression = objectMapper.readTree(context?.assets?.open("expression.json")) as ObjectNode

        // The Mapbox singleton has to be initialised with a context and token before the MapView
        // in the layout is inflated below.
        Mapbox.getInstance(requireActivity(), "none")

        binding = FragmentMapBinding.inflate(layoutInflater)
        setHasOptionsMenu(true)
        // The layout's data binding reads both view models, and the lifecycle owner lets it
        // observe their LiveData.
        binding!!.setLocationViewModel(getLocationViewModel())
        binding!!.setViewModel(getLayersViewModel())
        binding!!.lifecycleOwner = viewLifecycleOwner

        // The MapView receives onCreate with the saved state here; the callbacks further down
        // forward the remaining fragment lifecycle events to it.
        binding!!.mapView.onCreate(savedInstanceState)
        binding!!.mapView.addOnCameraDidChangeListener(MapCameraListener(this))
        // The map arrives asynchronously; until mapboxMap is assigned, isMapReady reports false
        // and the paint and camera methods return early.
        binding!!.mapView.getMapAsync(MapReadyCallback(this))

        // Each observed LiveData gets its own MapEventHandler, told apart by the integers 0 to 3;
        // observing with viewLifecycleOwner removes them when the view is destroyed.
        getLocationViewModel().locationLiveData.observe(viewLifecycleOwner, MapEventHandler(this, 0))
        getLocationViewModel().searchQuery.observe(viewLifecycleOwner, MapEventHandler(this, 1))
        getLocationViewModel().routePoints.observe(viewLifecycleOwner, MapEventHandler(this, 2))
        getLocationViewModel().centerPoint.observe(viewLifecycleOwner, MapEventHandler(this, 3))

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tears the map view down together with the fragment's view.
        binding!!.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding!!.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding!!.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding!!.mapView.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses safe calls, so no map state is saved when binding is null.
        binding?.mapView?.onSaveInstanceState(outState)
    }

    /**
     * Searches the backend for the query and moves the camera to the place found.
     */
    fun search(query: String, map: MapboxMap) {
        // The query runs on the IO dispatcher within lifecycleScope, so it is cancelled when the
        // fragment's lifecycle is destroyed; MapQueryJob receives the fragment and the map.
        lifecycleScope.launch(Dispatchers.IO) { MapQueryJob(this@MapFragment, query, map).invoke() }
    }

    override fun onStyleLoaded(style: Style) {
        // Buttons are wired only once a style has loaded, each MapClickListener told apart by an
        // integer from 0 to 3.
        binding!!.targetButton.setOnClickListener(MapClickListener(this, 0))
        binding!!.zoomInButton.setOnClickListener(MapClickListener(this, 1))
        binding!!.zoomOutButton.setOnClickListener(MapClickListener(this, 2))
        binding!!.zoomHousesButton.setOnClickListener(MapClickListener(this, 3))
        // The compass view is found by its tag; if it is absent, the safe call leaves it without a
        // touch listener.
        @SuppressLint("ClickableViewAccessibility") val compassView = binding!!.mapView.findViewWithTag<View>("compassView")
        compassView?.setOnTouchListener(MapTouchListener(this))

        // Every extra layer reads the style's "poi" source and picks a sourceLayer. Each is
        // inserted with addLayerBelow relative to a layer added earlier, so the blocks must keep
        // this order. The peak blocks build the stack from top to bottom: building-3d, peak-l,
        // peak-text-l, peak-text-p, peak-icon-l, peak-icon-p.
        LineLayer("peak-l", "poi").also {
            it.sourceLayer = "peak"
            it.setProperties(
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineColor("hsla(0, 1%, 48%,0.5)"),
                PropertyFactory.lineGapWidth(1f),
                PropertyFactory.lineOpacity(1f),
                PropertyFactory.lineWidth(3f),
            )
        }.also {
            style.addLayerBelow(it, "building-3d")
        }

        // The -l and -p variants split features with the line and point filter expressions. The -l
        // layers place symbols along the geometry, while the -p layers anchor text at its top and
        // shift it 0.8 em downward from the point.
        SymbolLayer("peak-text-l", "poi").also {
            it.sourceLayer = "peak"
            it.setFilter(getExpression("line-filter"))
            it.setProperties(
                PropertyFactory.symbolSortKey(getExpression("peak-symbol-sort-key")),
                PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_LINE),
                PropertyFactory.textField(getExpression("peak-text-field")),
                PropertyFactory.textSize(14f),
                PropertyFactory.textFont(arrayOf("Open Sans Regular")),
                PropertyFactory.textColor("#444"),
                PropertyFactory.textHaloColor("rgba(255,255,255,0.7)"),
                PropertyFactory.textHaloWidth(1f)
            )
            // Text layers appear only from zoom 12 upward.
            it.minZoom =12f
        }.also {
            style.addLayerBelow(it, "peak-l")
        }

        SymbolLayer("peak-text-p", "poi").also {
            it.sourceLayer = "peak"
            it.setFilter(getExpression("point-filter"))
            it.setProperties(
                PropertyFactory.symbolSortKey(getExpression("peak-symbol-sort-key")),
                PropertyFactory.textField(getExpression("peak-text-field")),
                PropertyFactory.textSize(14f),
                PropertyFactory.textAnchor(Property.TEXT_ANCHOR_TOP),
                PropertyFactory.textOffset(arrayOf(0f, 0.8f)),
                PropertyFactory.textFont(arrayOf("Open Sans Regular")),
                PropertyFactory.textColor("#444"),
                PropertyFactory.textHaloColor("rgba(255,255,255,0.7)"),
                PropertyFactory.textHaloWidth(1f)
            )
            it.minZoom = 12f
        }.also {
            style.addLayerBelow(it, "peak-text-l")
        }

        // Line-center placement puts one icon at the middle of each line, viewport z-order sorts
        // symbols by screen position, and overlap is allowed so other symbols do not hide the
        // icon.
        SymbolLayer("peak-icon-l", "poi").also {
            it.sourceLayer = "peak"
            it.setFilter(getExpression("line-filter"))
            it.setProperties(
                PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_LINE_CENTER),
                PropertyFactory.symbolSortKey(getExpression("peak-symbol-sort-key")),
                PropertyFactory.symbolZOrder(Property.SYMBOL_Z_ORDER_VIEWPORT),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconImage("peak"),
                PropertyFactory.iconSize(getExpression("icon-size-line"))
            )
        }.also {
            style.addLayerBelow(it, "peak-text-p")
        }

        SymbolLayer("peak-icon-p", "poi").also {
            it.sourceLayer = "peak"
            it.setFilter(getExpression("point-filter"))
            it.setProperties(
                PropertyFactory.symbolSortKey(getExpression("peak-symbol-sort-key")),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconImage("peak"),
                PropertyFactory.iconSize(getExpression("icon-size-point")),
            )
        }.also {
            style.addLayerBelow(it, "peak-icon-l")
        }

        // Each layer lands directly below its anchor, so railway-l sits just under peak-l. The
        // place_of_worship and water lines added below peak-l afterwards then sit between peak-l
        // and railway-l, with the last one added closest to peak-l.
        LineLayer("railway-l", "poi").also {
            it.sourceLayer = "railway"
            it.setProperties(
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineColor(getExpression("railway-line-color")),
                PropertyFactory.lineGapWidth(1f),
                PropertyFactory.lineOpacity(1f),
                PropertyFactory.lineWidth(getExpression("railway-line-width")),
            )
        }.also {
            style.addLayerBelow(it, "peak-l")
        }

        SymbolLayer("railway-text-l", "poi").also {
            it.sourceLayer = "railway"
            it.setProperties(
                PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_LINE),
                PropertyFactory.textField(getExpression("railway-text-field")),
                PropertyFactory.textSize(14f),
                PropertyFactory.textFont(arrayOf("Open Sans Regular")),
                PropertyFactory.textColor("#444"),
                PropertyFactory.textHaloColor("rgba(255,255,255,0.7)"),
                PropertyFactory.textHaloWidth(1f),
            )
            it.minZoom = 12f
        }.also {
            style.addLayerBelow(it, "peak-text-l")
        }

        LineLayer("place_of_worship-muslim-l", "poi").also {
            it.sourceLayer = "place_of_worship"
            it.setFilter(getExpression("place_of_worship-muslim-filter"))
            it.setProperties(
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineColor("hsla(0, 1%, 48%,0.5)"),
                PropertyFactory.lineGapWidth(1f),
                PropertyFactory.lineOpacity(1f),
                PropertyFactory.lineWidth(3f),
            )
        }.also {
            style.addLayerBelow(it, "peak-l")
        }

        // Icon layers go under the matching peak icon layer and text layers under the matching
        // peak text layer, so every category keeps the peak layers' point/line order.
        SymbolLayer("place_of_worship-muslim-icon-p", "poi").also {
            it.sourceLayer = "place_of_worship"
            it.setFilter(getExpression("place_of_worship-muslim-point-filter"))
            it.setProperties(
                PropertyFactory.iconOptional(true),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconImage("mosque"),
                PropertyFactory.iconSize(getExpression("icon-size-point")),
            )
        }.also {
            style.addLayerBelow(it, "peak-icon-p")
        }

        SymbolLayer("place_of_worship-muslim-icon-l", "poi").also {
            it.sourceLayer = "place_of_worship"
            it.setFilter(getExpression("place_of_worship-muslim-line-filter"))
            it.setProperties(
                PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_LINE_CENTER),
                PropertyFactory.symbolZOrder(Property.SYMBOL_Z_ORDER_VIEWPORT),
                PropertyFactory.iconOptional(true),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconImage("mosque"),
                PropertyFactory.iconSize(getExpression("icon-size-line")),
            )
        }.also {
            style.addLayerBelow(it, "peak-icon-l")
        }

        SymbolLayer("place_of_worship-muslim-text-p", "poi").also {
            it.sourceLayer = "place_of_worship"
            it.setFilter(getExpression("place_of_worship-muslim-point-filter"))
            it.setProperties(
                PropertyFactory.textField(getExpression("text-field")),
                PropertyFactory.textSize(14f),
                PropertyFactory.textAnchor(Property.TEXT_ANCHOR_TOP),
                PropertyFactory.textOffset(arrayOf(0f, 0.8f)),
                PropertyFactory.textFont(arrayOf("Open Sans Regular")),
                PropertyFactory.textColor("#444"),
                PropertyFactory.textHaloColor("rgba(255,255,255,0.7)"),
                PropertyFactory.textHaloWidth(1f),
            )
            it.minZoom = 12f
        }.also {
            style.addLayerBelow(it, "peak-text-p")
        }

        SymbolLayer("place_of_worship-muslim-text-l", "poi").also {
            it.sourceLayer = "place_of_worship"
            it.setFilter(getExpression("place_of_worship-muslim-line-filter"))
            it.setProperties(
                PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_LINE),
                PropertyFactory.textField(getExpression("text-field")),
                PropertyFactory.textSize(14f),
                PropertyFactory.textFont(arrayOf("Open Sans Regular")),
                PropertyFactory.textColor("#444"),
                PropertyFactory.textHaloColor("rgba(255,255,255,0.7)"),
                PropertyFactory.textHaloWidth(1f),
            )
            it.minZoom = 12f
        }.also {
            style.addLayerBelow(it, "peak-text-l")
        }

        LineLayer("water-l", "poi").also {
            it.sourceLayer = "water"
            it.setProperties(
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineColor("hsla(0, 1%, 48%,0.5)"),
                PropertyFactory.lineGapWidth(1f),
                PropertyFactory.lineOpacity(1f),
                PropertyFactory.lineWidth(3f),
            )
        }.also {
            style.addLayerBelow(it, "peak-l")
        }

        // The icon image comes from an expression, so it can differ per feature, unlike the fixed
        // "peak" and "mosque" images.
        SymbolLayer("water-icon-p", "poi").also {
            it.sourceLayer = "water"
            it.setFilter(getExpression("water-point-filter"))
            it.setProperties(
                PropertyFactory.iconOptional(true),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconImage(getExpression("water-icon-image")),
                PropertyFactory.iconSize(getExpression("icon-size-point")),
            )
        }.also {
            style.addLayerBelow(it, "peak-icon-p")
        }

        SymbolLayer("water-icon-l", "poi").also {
            it.sourceLayer = "water"
            it.setFilter(getExpression("water-line-filter"))
            it.setProperties(
                PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_LINE_CENTER),
                PropertyFactory.symbolZOrder(Property.SYMBOL_Z_ORDER_VIEWPORT),
                PropertyFactory.iconOptional(true),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconImage(getExpression("water-icon-image")),
                PropertyFactory.iconSize(getExpression("icon-size-line")),
            )
        }.also {
            style.addLayerBelow(it, "peak-icon-l")
        }

        SymbolLayer("water-text-p", "poi").also {
            it.sourceLayer = "water"
            it.setFilter(getExpression("water-point-filter"))
            it.setProperties(
                PropertyFactory.textField(getExpression("text-field")),
                PropertyFactory.textSize(14f),
                PropertyFactory.textAnchor(Property.TEXT_ANCHOR_TOP),
                PropertyFactory.textOffset(arrayOf(0f, 0.8f)),
                PropertyFactory.textFont(arrayOf("Open Sans Regular")),
                PropertyFactory.textColor("#444"),
                PropertyFactory.textHaloColor("rgba(255,255,255,0.7)"),
                PropertyFactory.textHaloWidth(1f),
            )
            it.minZoom = 12f
        }.also {
            style.addLayerBelow(it, "peak-text-p")
        }

        SymbolLayer("water-text-l", "poi").also {
            it.sourceLayer = "water"
            it.setFilter(getExpression("water-line-filter"))
            it.setProperties(
                PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_LINE),
                PropertyFactory.textField(getExpression("text-field")),
                PropertyFactory.textSize(14f),
                PropertyFactory.textFont(arrayOf("Open Sans Regular")),
                PropertyFactory.textColor("#444"),
                PropertyFactory.textHaloColor("rgba(255,255,255,0.7)"),
                PropertyFactory.textHaloWidth(1f),
            )
            it.minZoom = 12f
        }.also {
            style.addLayerBelow(it, "peak-text-l")
        }

        // Both GeoJSON sources start empty, and paintUserPosition and paintRoute fill them. Their
        // layers use addLayer, which puts each one on top of everything added so far.
        style.addSource(GeoJsonSource("location-source"))

        // "{icon}" takes the image name from each feature's icon property, and the text comes from
        // its distance property, both set in paintUserPosition. Overlap and ignore-placement keep
        // collisions from hiding the markers and labels.
        SymbolLayer("location-symbol", "location-source").also {
            it.setProperties(
                PropertyFactory.iconOptional(true),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconImage("{icon}"),
                PropertyFactory.textIgnorePlacement(true),
                PropertyFactory.textAllowOverlap(true),
                PropertyFactory.textField(Expression.get("distance")),
                PropertyFactory.textSize(14f),
                PropertyFactory.textPadding(0f),
                PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_POINT),
                PropertyFactory.textAnchor(Property.TEXT_ANCHOR_TOP),
                PropertyFactory.textOffset(arrayOf(0f, 0.8f)),
                PropertyFactory.textFont(arrayOf("Open Sans Regular")),
                PropertyFactory.textHaloColor("rgba(255,255,255,0.7)"),
                PropertyFactory.textHaloWidth(2f),
            )
        }.also {
            style.addLayer(it)
        }

        LineLayer("location-line", "location-source").also {
            it.setProperties(
                PropertyFactory.lineColor("#000"),
                PropertyFactory.lineOpacity(0.6f),
                PropertyFactory.lineGapWidth(2f),
                PropertyFactory.lineWidth(2f),
            )
        }.also {
            style.addLayer(it)
        }

        // Added after the location layers, so the route line is drawn above them.
        style.addSource(GeoJsonSource("route-source"))

        LineLayer("route-line", "route-source").also {
            it.setProperties(
                PropertyFactory.lineColor("#f00"),
                PropertyFactory.lineOpacity(0.4f),
                PropertyFactory.lineGapWidth(2f),
                PropertyFactory.lineWidth(5f),
            )
        }.also {
            style.addLayer(it)
        }

        // Both methods need the sources added above, so they run only after them, painting
        // whatever location, center and route the view models already hold.
        paintUserPosition()
        paintRoute()
        // A group whose flag is true is made VISIBLE, while a false or missing flag gives NONE. A
        // group with no entry in layerGroups, and ids not found in the style, are skipped.
        for (visibilityLayer in getLayersViewModel().layerVisibility.keys) {
            val visualVisibility =
                if (getLayersViewModel().layerVisibility[visibilityLayer] == true) Property.VISIBLE else Property.NONE
            for (layerId in getLayersViewModel().layerGroups[visibilityLayer] ?: continue) {
                style.getLayer(layerId)?.setProperties(
                    PropertyFactory.visibility(visualVisibility)
                )
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Forwards the low-memory signal so the map view can release resources.
        binding!!.mapView.onLowMemory()
    }
}
