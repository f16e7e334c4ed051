/*
 * Touch listener for MapFragment that, only while the user is followed, flips the compass mode on
 * each press and redraws the compass and camera to match.
 */
package app.map;

import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.maps.UiSettings;
import com.torberix.qib.R;
import com.torberix.qib.fragment.MapFragment;
import com.torberix.qib.viewmodel.LocationViewModel;

public final class MapTouchListener implements View.OnTouchListener {
    public final MapFragment fragment;

    public MapTouchListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    // While following the user, a press toggles the compass mode and its image.
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MapFragment mapFragment = this.fragment;
        // Only an ACTION_DOWN while following is consumed with true. Other events, and any touch
        // when not following, return false and pass on.
        if (mapFragment.getLocationViewModel().followUser && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            LocationViewModel model = mapFragment.getLocationViewModel();
            model.compassEnabled = !mapFragment.getLocationViewModel().compassEnabled;
            UiSettings uiSettings = mapFragment.mapboxMap == null ? null : mapFragment.mapboxMap.getUiSettings();
            if (uiSettings != null) {
                // After the flip, true selects ic_north and false selects ic_north_black.
                uiSettings.setCompassImage(ContextCompat.getDrawable(mapFragment.requireActivity(), mapFragment.getLocationViewModel().compassEnabled ? R.drawable.ic_north : R.drawable.ic_north_black));
            }
            // Re-centres on the last known location if there is one, so the camera reflects the
            // new compass mode.
            Location location = mapFragment.getLocationViewModel().locationLiveData.getValue();
            if (location != null) {
                mapFragment.updateCamera(location);
                return true;
            }
            return true;
        }
        return false;
    }
}
