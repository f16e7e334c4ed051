/*
 * Implements the map binding on top of the data binding runtime. Setters and LiveData changes set
 * bits in mDirtyFlags and call requestRebind. executeBindings later takes and clears those bits in
 * one locked step and updates only the views tied to them. The layers view model's "qibla" entry
 * in layerVisibility decides whether the width icon is shown. The location view model's
 * routeDistance LiveData is observed in local field 0 and printed with two decimals into the
 * distance text, which is rewritten only when its characters change.
 */
package app.layers;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mapbox.mapboxsdk.maps.MapView;
import com.torberix.qib.R;
import com.torberix.qib.viewmodel.LayersViewModel;
import com.torberix.qib.viewmodel.LocationViewModel;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/**
 * Bits in mDirtyFlags: 1 means the zoom level value changed, 2 the layers view model was set, 4
 * the location view model was set, and 8 marks the first binding pass.
 */
public class FragmentMapBindingImpl extends FragmentMapBinding {
    /**
     * Slots 3 to 10 hold untagged views. Slots 0 to 2 are the root, the width icon and the
     * distance text.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Every access after construction goes through synchronized (this). executeBindings copies and
     * zeroes it in one locked step, so a bit set by another thread while a pass runs waits for the
     * next pass.
     */
    public long mDirtyFlags;

    static {
        VIEWS_WITH_IDS.put(R.id.mapView, 3);
        VIEWS_WITH_IDS.put(R.id.targetButton, 4);
        VIEWS_WITH_IDS.put(R.id.zoomInButton, 5);
        VIEWS_WITH_IDS.put(R.id.zoomOutButton, 6);
        VIEWS_WITH_IDS.put(R.id.zoomHousesButton, 7);
        VIEWS_WITH_IDS.put(R.id.widthIcon, 8);
        VIEWS_WITH_IDS.put(R.id.widthText, 9);
        VIEWS_WITH_IDS.put(R.id.routeLengthText, 10);
    }

    public FragmentMapBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the root and the views under it into an 11-slot array, putting the
        // ids listed in VIEWS_WITH_IDS at their slots; the null argument means there are no
        // included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, VIEWS_WITH_IDS));
    }

    private FragmentMapBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There is one observed field, the zoom level LiveData in local field 0. Slot indices must
        // match VIEWS_WITH_IDS.
        super(bindingComponent, view, 1, (MapView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (ImageButton) bindings[10], (ImageButton) bindings[4], (ImageButton) bindings[8], (TextView) bindings[9], (ImageButton) bindings[7], (ImageButton) bindings[5], (ImageButton) bindings[6]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.widthIconView.setTag(null);
        this.distanceText.setTag(null);
        // Stores this binding on the root view, where the data binding library looks it up when
        // given that view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The first pass sets only bit 8, which both masks in executeBindings() include.
            this.mDirtyFlags = 8;
        }
        // Schedules the first executeBindings; the views show no bound values until that pass
        // runs.
        requestRebind();
    }

    /**
     * Only fieldId 0 marks bit 1, and other ids are reported as unhandled.
     */
    private boolean onChangeLocationViewModelRouteDistance(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 8 alone. Because 8 is in both masks of
            // executeBindings, the next pass still redoes the icon and the distance.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The runtime type of the object, not variableId, decides which setter runs; null or any
        // other type returns false and changes nothing.
        if (variable instanceof LocationViewModel) {
            setLocationViewModel((LocationViewModel) variable);
        } else if (variable instanceof LayersViewModel) {
            setViewModel((LayersViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after any setter, LiveData
            // change or invalidateAll sets a bit.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0, the routeDistance LiveData registered in executeBindings, is
        // handled; its change marks bit 1 so the next pass re-formats the distance.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLocationViewModelRouteDistance((MutableLiveData) obj, fieldId);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LayersViewModel layersViewModel = this.viewModel;
        LocationViewModel locationViewModel = this.locationViewModel;
        String distance = null;
        Object formatted = null;
        boolean changed = false;
        // 10 is bits 2 and 8, meaning the layers view model changed or this is the first pass.
        long layersFlags = dirtyFlags & 10;
        int visibility;
        if (layersFlags != 0) {
            HashMap<String, Boolean> hashMap;
            if (layersViewModel != null) {
                hashMap = layersViewModel.layerVisibility;
            } else {
                hashMap = null;
            }
            // safeUnbox turns a null Boolean into false, so a missing view model, map or "qibla"
            // entry hides the icon. For example, {"qibla"=true} gives VISIBLE, while
            // {"qibla"=false} or {} gives GONE.
            boolean showQibla = ViewDataBinding.safeUnbox(hashMap != null ? hashMap.get("qibla") : null);
            if (layersFlags != 0) {
                dirtyFlags |= showQibla ? 32 : 16;
            }
            // The width icon follows the qibla layer.
            if (!showQibla) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
        } else {
            // Placeholder: the visibility is applied below only under the same mask, so this value
            // never reaches the view.
            visibility = View.VISIBLE;
        }
        // 13 is bits 1, 4 and 8, meaning the route distance, the location view model or the first
        // pass.
        long locationFlags = dirtyFlags & 13;
        if (locationFlags != 0) {
            LiveData routeDistance;
            if (locationViewModel != null) {
                routeDistance = locationViewModel.routeDistance;
            } else {
                routeDistance = null;
            }
            // Re-registers this binding as observer of the LiveData in local field 0.
            updateLiveDataRegistration(0, routeDistance);
            if (routeDistance != null) {
                // getValue() may be null, for example before any value is set, and the cast passes
                // null through.
                formatted = (Double) routeDistance.getValue();
            }
            // Uses the default locale, so 1.234 gives "1.23 km", or "1,23 km" where the comma is
            // the decimal separator. A null value prints as "null km".
            distance = String.format("%.2f km", formatted);
            // formatted now holds the same String as distance, so the comparison below works on
            // the new text.
            formatted = distance;
        }
        // Uses the same bits as layersFlags, so the icon is touched only when the layers view
        // model changed or on the first pass.
        if ((dirtyFlags & 10) != 0) {
            this.widthIconView.setVisibility(visibility);
        }
        if (locationFlags != 0) {
            TextView textView = this.distanceText;
            CharSequence text = textView.getText();
            // Only sets the text when it differs from the current one.
            if (formatted != text && (formatted != null || text.length() != 0)) {
                // formatted is always a String here, so the character loop decides, and equal
                // content in another CharSequence type counts as unchanged. The returns leave the method
                // entirely, so any step added after this block is skipped when the text is
                // unchanged.
                if (formatted instanceof Spanned) {
                    if (formatted.equals(text)) {
                        return;
                    }
                } else {
                    // Leaving the label after a full match keeps changed false. A differing
                    // character or length sets it to true.
                    compare: {
                        if ((formatted == null) == (text == null)) {
                            if (formatted != null) {
                                int length = distance.length();
                                // Example: "1.23 km" against "12.50 km" has lengths 7 and 8, so
                                // changed is set. Against "1.24 km" the loop stops at index 3 and
                                // changed is set. Against "1.23 km" the loop runs out at index 7
                                // and leaves the label.
                                if (length == text.length()) {
                                    int index = 0;
                                    while (true) {
                                        if (index >= length) {
                                            break compare;
                                        }
                                        if (distance.charAt(index) != text.charAt(index)) {
                                            break;
                                        }
                                        index++;
                                    }
                                    changed = true;
                                } else {
                                    changed = true;
                                }
                            }
                        } else {
                            changed = true;
                        }
                    }
                    if (!changed) {
                        return;
                    }
                }
                // Reached only when the text differs, so an unchanged distance never resets the
                // TextView.
                textView.setText(distance);
            }
        }
    }

    @Override
    public void setViewModel(LayersViewModel layersViewModel) {
        this.viewModel = layersViewModel;
        synchronized (this) {
            // Only bit 2 is set, so the zoom level binding is not touched.
            this.mDirtyFlags |= 2;
        }
        // Tells this binding's property-change listeners that property 1 changed, then schedules
        // the pass.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setLocationViewModel(LocationViewModel locationViewModel) {
        this.locationViewModel = locationViewModel;
        synchronized (this) {
            // Bit 4 makes the next pass re-register against the zoom level LiveData of the new
            // view model.
            this.mDirtyFlags |= 4;
        }
        // Same order as setViewModel, with property id 2.
        notifyPropertyChanged(2);
        requestRebind();
    }
}
