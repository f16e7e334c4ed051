/*
 * Handles clicks on the map fragment's buttons, with the position fixed at construction choosing
 * the action: 0 toggles following the user's location, 1 zooms in one step, 2 zooms out one step,
 * and any other value zooms to level 15. Every branch reads the fragment's mapboxMap field and
 * skips the map calls while it is still null. State lives in the fragment's LocationViewModel and
 * is shared with the touch listener and event handler.
 */
package app.map;

import android.location.Location;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.layers.FragmentMapBinding;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.torberix.qib.R;
import com.torberix.qib.fragment.MapFragment;

public final class MapClickListener implements View.OnClickListener {
    // Selects which map button this listener serves.
    public final int position;
    /**
     * The fragment whose map, binding and view model every branch reads and changes.
     */
    public final MapFragment fragment;

    public MapClickListener(MapFragment mapFragment, int i) {
        this.position = i;
        this.fragment = mapFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = this.position;
        UiSettings uiSettings = null;
        switch (position) {
            case 0: {
                // Toggles following the user's location.
                MapFragment mapFragment = this.fragment;
                // When following is already on, the work goes to the fragment's
                // setupCompassButton; otherwise following is switched on here.
                if (mapFragment.getLocationViewModel().followUser) {
                    mapFragment.setupCompassButton();
                } else {
                    mapFragment.getLocationViewModel().followUser = true;
                    FragmentMapBinding binding = mapFragment.binding;
                    ImageButton targetButton = binding.targetButton;
                    FragmentActivity activity = mapFragment.requireActivity();
                    // Gives the target button its active background so the button shows that
                    // following is now on.
                    targetButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_target_active));
                    MapboxMap mapboxMap = mapFragment.mapboxMap;
                    if (mapboxMap != null) {
                        uiSettings = mapboxMap.getUiSettings();
                    }
                    // uiSettings stays null while the map is not ready, so the compass image is
                    // then left unchanged.
                    if (uiSettings != null) {
                        // The compass image follows compassEnabled: ic_north when true,
                        // ic_north_black when false.
                        uiSettings.setCompassImage(ContextCompat.getDrawable(activity, mapFragment.getLocationViewModel().compassEnabled ? R.drawable.ic_north : R.drawable.ic_north_black));
                    }
                    // The LiveData holds no value before the first location fix, and in that case
                    // the camera is not moved here.
                    Location location = mapFragment.getLocationViewModel().locationLiveData.getValue();
                    if (location != null) {
                        mapFragment.updateCamera(location);
                    }
                }
                return;
            }
            case 1: {
                MapFragment mapFragment = this.fragment;
                MapboxMap mapboxMap = mapFragment.mapboxMap;
                if (mapboxMap != null) {
                    mapboxMap.moveCamera(CameraUpdateFactory.zoomIn());
                }
                return;
            }
            case 2: {
                MapFragment mapFragment = this.fragment;
                MapboxMap mapboxMap = mapFragment.mapboxMap;
                if (mapboxMap != null) {
                    mapboxMap.moveCamera(CameraUpdateFactory.zoomOut());
                }
                return;
            }
            // Covers position 3 and any other value, so for example -1 also zooms to level 15.
            default: {
                MapFragment mapFragment = this.fragment;
                MapboxMap mapboxMap = mapFragment.mapboxMap;
                if (mapboxMap != null) {
                    mapboxMap.moveCamera(CameraUpdateFactory.zoomTo(15.0));
                }
                return;
            }
        }
    }
}
