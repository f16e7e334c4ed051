/*
 * Shows a Mapbox map for working with offline regions, with a search field in the options menu and
 * list, download and zoom buttons. Creating the view sets up Mapbox, inflates the layout, starts
 * the map asynchronously and wires the list and download buttons. When the map is ready, its style
 * is loaded and the camera is placed from the shared LocationViewModel. The zoom buttons are wired
 * only after the style has loaded. Each fragment lifecycle callback is passed on to the MapView,
 * which needs every stage to manage its rendering and resources.
 */
package com.torberix.qib.fragment

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import app.map.HiltOfflineFragment
import app.map.OfflineClickListener
import app.network.ApiService
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.torberix.qib.R
import com.torberix.qib.databinding.FragmentOfflineBinding
import com.torberix.qib.viewmodel.LocationViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import observer.TitleObserver

@AndroidEntryPoint
class OfflineFragment : HiltOfflineFragment(), OnMapReadyCallback, Style.OnStyleLoaded {
    private var _binding: FragmentOfflineBinding? = null
    val binding get() = _binding!!
    /**
     * Stays null until onMapReady runs, so code reading it must handle the time before the map is
     * ready.
     */
    var mapboxMap: MapboxMap? = null
    lateinit var offlineManager: OfflineManager

    var searchView: SearchView? = null

    var regionDownloaded = false
    /**
     * Starts at initialValue, which is 0.
     */
    var selectedIndex = initialValue
    @Inject lateinit var apiService: ApiService

    /**
     * Is false while the map or its style is still missing, and is true only once the style is
     * fully loaded.
     */
    val isStyleLoaded: Boolean get() = mapboxMap?.style?.isFullyLoaded ?: false
    val regionNameKey = "FIELD_REGION_NAME"

    val locationViewModel: LocationViewModel by activityViewModels()

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.options_menu, menu)

        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager

        // The action view must be a SearchView, or this cast throws.
        searchView = menu.findItem(R.id.menu_search).actionView as SearchView
        searchView?.let {
            // Uses the host activity's searchable configuration, so queries follow the activity's
            // search setup.
            it.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
            it.isQueryRefinementEnabled = true
            it.setIconifiedByDefault(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
// Mapbox access token is configured here. This needs to be called either in your application or in activity classes.
        Mapbox.getInstance(requireActivity(), "none")

// This contains the MapView in XML and needs to be called after the access token is configured.
        _binding = FragmentOfflineBinding.inflate(layoutInflater)

        // Without this call, onCreateOptionsMenu is not called and the search field never appears.
        setHasOptionsMenu(true)

        // MapView.onCreate must come before getMapAsync, which later calls onMapReady on this
        // fragment.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)

        offlineManager = OfflineManager.getInstance(requireContext())

        val listButton = binding.listButton
        // Each button gets its own OfflineClickListener holding this fragment and a different
        // integer.
        listButton.setOnClickListener(OfflineClickListener(this, 1))

        val downloadButton = binding.downloadButton
        downloadButton.setOnClickListener(OfflineClickListener(this, 0))

        // Bound to the view lifecycle, so TitleObserver stops receiving search query changes once
        // the view is destroyed.
        locationViewModel.searchQuery.observe(viewLifecycleOwner, TitleObserver(this))

        return binding.root
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap

        mapboxMap.uiSettings.isScrollGesturesEnabled = true
        mapboxMap.uiSettings.isRotateGesturesEnabled = false

        val styleReq = Style.Builder()
        styleReq.fromUri(resources.getString(R.string.style_url))
        // Passes this fragment as the callback, so onStyleLoaded runs once the style from
        // R.string.style_url is ready.
        mapboxMap.setStyle(styleReq, this)

        // Keep the initial zoom between 8 and 12
        val zoom = when {
            // For example, a stored zoom of 5.0 becomes 8.0, 14.0 becomes 12.0, and 10.0 is kept.
            locationViewModel.cameraPosition.zoom.let { it < 8.0 } -> 8.0
            locationViewModel.cameraPosition.zoom.let { it > 12.0 } -> 12.0
            else -> locationViewModel.cameraPosition.zoom
        }

        // Keeps the stored target and replaces only the zoom with the clamped value.
        val position = CameraPosition(locationViewModel.cameraPosition.target, zoom, -1.0, -1.0, null)

        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))
    }

    override fun onStyleLoaded(style: Style) {
        // Wired here rather than in onCreateView, so the zoom buttons have no listener until the
        // style has loaded.
        binding.zoomInButton.setOnClickListener(OfflineClickListener(this, 2))
        binding.zoomOutButton.setOnClickListener(OfflineClickListener(this, 3))
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.mapView.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses a safe call, so if no binding exists yet the map state is simply not saved instead
        // of throwing.
        _binding?.mapView?.onSaveInstanceState(outState)
    }

    companion object {
        const val initialValue = 0
    }
}
