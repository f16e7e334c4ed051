/*
 * Declares the data binding for the fragment_map layout. It exposes the map, the width and
 * distance views and the map buttons as fields, plus the two view models that drive them. The
 * constructor only stores views that the Impl subclass has already located, and the abstract
 * setters are where a caller hands in view models. inflate is the entry point: it creates the
 * Impl, which requests its own first binding pass.
 */
package app.layers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mapbox.mapboxsdk.maps.MapView;
import com.torberix.qib.R;
import com.torberix.qib.viewmodel.LayersViewModel;
import com.torberix.qib.viewmodel.LocationViewModel;

public abstract class FragmentMapBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView distanceText;
    public final MapView mapView;
    public final TextView widthText;
    public final ImageView widthIconView;
    /**
     * Set through setLocationViewModel.
     */
    public LocationViewModel locationViewModel;
    public final ImageButton targetButton;
    public final ImageButton zoomHousesButton;
    public final ImageButton zoomInButton;
    public final ImageButton zoomOutButton;
    /**
     * Set through setViewModel.
     */
    public LayersViewModel viewModel;

    static {
        // Always 0, and nothing in this class changes it.
        DEFAULT_VALUE = 0;
    }

    /**
     * Keeps the map, the width icon and text, the distance text and four buttons. The first and
     * third ImageButton arguments are not stored.
     */
    public FragmentMapBinding(Object obj, View view, int fieldCount, MapView mapView, ImageView imageView, TextView textView, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, TextView textView2, ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton6) {
        // fieldCount sizes the base class's table of observed fields; the Impl passes 1 for its
        // single LiveData.
        super(obj, view, fieldCount);
        this.mapView = mapView;
        this.widthIconView = imageView;
        this.distanceText = textView;
        this.targetButton = imageButton2;
        this.widthText = textView2;
        this.zoomHousesButton = imageButton4;
        this.zoomInButton = imageButton5;
        this.zoomOutButton = imageButton6;
    }

    public abstract void setLocationViewModel(LocationViewModel locationViewModel);

    public abstract void setViewModel(LayersViewModel layersViewModel);

    /**
     * The layout is inflated with no parent and is not attached, so the caller must add the root
     * to a view hierarchy itself.
     */
    public static FragmentMapBinding inflate(LayoutInflater inflater) {
        return new FragmentMapBindingImpl(null, inflater.inflate(R.layout.fragment_map, null, false));
    }
}
