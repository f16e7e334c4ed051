package app.map;

import android.location.Location;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import app.layers.MapBinding;
import com.torberix.qib.R;
import com.torberix.qib.fragment.MapFragment;

import compat.ContextResources;

/**
 * One listener class serves several map buttons; position picks the action and is fixed at
 * construction.
 */
public final class MapClickListener implements View.OnClickListener {
    // Selects which map button this listener serves.
    public final int position;
    public final MapFragment fragment;

    public MapClickListener(MapFragment mapFragment, int i) {
        this.position = i;
        this.fragment = mapFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = this.position;
        com.mapbox.mapboxsdk.maps.d0_2 uiSettings = null;
        // Position 0 toggles follow mode; 1, 2 and every other value each apply a different camera
        // update.
        switch (position) {
            case 0: {
                // Toggles following the user's location.
                MapFragment mapFragment = this.fragment;
                int i = MapFragment.defaultIndex;
                if (mapFragment.getLocationViewModel().followUser) {
                    mapFragment.stopFollowingUser();
                } else {
                    // Turning follow on sets the flag, marks the target button active and picks
                    // the compass image from compassEnabled.
                    mapFragment.getLocationViewModel().followUser = true;
                    MapBinding binding = mapFragment.binding;
                    ImageButton targetButton = binding.targetButton;
                    FragmentActivity activity = mapFragment.requireActivity();
                    Object lock = ContextResources.lock;
                    targetButton.setBackground(ContextResources.Drawables.get(activity, R.drawable.ic_target_active));
                    com.mapbox.mapboxsdk.maps.v_2 mapboxMap = mapFragment.mapboxMap;
                    // With no map yet, the compass image is skipped but the camera step below
                    // still runs.
                    if (mapboxMap != null) {
                        uiSettings = mapboxMap.b;
                    }
                    if (uiSettings != null) {
                        uiSettings.j(mapFragment.getLocationViewModel().compassEnabled ? R.drawable.ic_north : R.drawable.ic_north_black);
                    }
                    Location location = mapFragment.getLocationViewModel().locationLiveData.getValue();
                    // Without a known location the camera is left where it is.
                    if (location != null) {
                        mapFragment.updateCamera(location);
                    }
                }
                return;
            }
            case 1: {
                MapFragment mapFragment = this.fragment;
                int i = MapFragment.defaultIndex;
                com.mapbox.mapboxsdk.maps.v_2 mapboxMap = mapFragment.mapboxMap;
                // The camera-update buttons do nothing while mapboxMap is null.
                if (mapboxMap != null) {
                    com.mapbox.mapboxsdk.camera.a_2.b_2 zoomUpdate = new com.mapbox.mapboxsdk.camera.a_2.b_2(0);
                    mapboxMap.d();
                    mapboxMap.d.f(mapboxMap, zoomUpdate, null);
                }
                return;
            }
            case 2: {
                MapFragment mapFragment = this.fragment;
                int i = MapFragment.defaultIndex;
                com.mapbox.mapboxsdk.maps.v_2 mapboxMap = mapFragment.mapboxMap;
                if (mapboxMap != null) {
                    com.mapbox.mapboxsdk.camera.a_2.b_2 zoomUpdate = new com.mapbox.mapboxsdk.camera.a_2.b_2(1);
                    mapboxMap.d();
                    mapboxMap.d.f(mapboxMap, zoomUpdate, null);
                }
                return;
            }
            default: {
                MapFragment mapFragment = this.fragment;
                int i = MapFragment.defaultIndex;
                com.mapbox.mapboxsdk.maps.v_2 mapboxMap = mapFragment.mapboxMap;
                if (mapboxMap != null) {
                    com.mapbox.mapboxsdk.camera.a_2.b_2 zoomUpdate = new com.mapbox.mapboxsdk.camera.a_2.b_2(3, 15.0);
                    mapboxMap.d();
                    mapboxMap.d.f(mapboxMap, zoomUpdate, null);
                }
                return;
            }
        }
    }
}
