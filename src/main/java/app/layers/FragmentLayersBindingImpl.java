/*
 * Keeps the four layer checkboxes in two-way sync with LayersViewModel.layerVisibility.
 * setViewModel or invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then reads and clears those bits under the lock and copies the map's values for peak,
 * place_of_worship-muslim, qibla and water into the checkboxes. On the first pass it also attaches
 * one InverseBindingListener per checkbox, which writes the box's new state back under the same
 * key, so both directions must use identical key strings. The map itself is not observed, so edits
 * to it reach the boxes only at the next rebind.
 */
package app.layers;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.torberix.qib.R;
import com.torberix.qib.viewmodel.LayersViewModel;

import java.util.HashMap;

public class FragmentLayersBindingImpl extends FragmentLayersBinding {
    /**
     * Maps untagged view ids to binding slots 5 to 9. Slots 0 to 4 are the root and the four
     * checkboxes.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Runs when the peak checkbox changes and hands its state to layerVisibility under "peak", the
     * same key executeBindings() reads back. Does nothing while no view model is set.
     */
    public InverseBindingListener peakCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = FragmentLayersBindingImpl.this.peakCheckBox.isChecked();
            LayersViewModel layersViewModel = FragmentLayersBindingImpl.this.viewModel;
            boolean hasViewModel = true;
            if (!(layersViewModel != null)) {
                hasViewModel = false;
            }
            if (hasViewModel) {
                ViewDataBinding.setTo(layersViewModel.layerVisibility, "peak", isChecked);
            }
        }
    };
    /**
     * Same as for peak, but with the key "place_of_worship-muslim".
     */
    public InverseBindingListener placeOfWorshipCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = FragmentLayersBindingImpl.this.placeOfWorshipCheckBox.isChecked();
            LayersViewModel layersViewModel = FragmentLayersBindingImpl.this.viewModel;
            boolean hasViewModel = true;
            if (!(layersViewModel != null)) {
                hasViewModel = false;
            }
            if (hasViewModel) {
                ViewDataBinding.setTo(layersViewModel.layerVisibility, "place_of_worship-muslim", isChecked);
            }
        }
    };
    /**
     * Bit 1 means the view model changed. Bit 2 marks the first binding pass, which also attaches
     * the checkbox listeners.
     */
    public long mDirtyFlags;
    /**
     * Same as for peak, but with the key "qibla". The write goes straight into the map and, since
     * the map is not observed, schedules no rebind.
     */
    public InverseBindingListener qiblaCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = FragmentLayersBindingImpl.this.qiblaCheckBox.isChecked();
            LayersViewModel layersViewModel = FragmentLayersBindingImpl.this.viewModel;
            boolean hasViewModel = true;
            if (!(layersViewModel != null)) {
                hasViewModel = false;
            }
            if (hasViewModel) {
                ViewDataBinding.setTo(layersViewModel.layerVisibility, "qibla", isChecked);
            }
        }
    };
    /**
     * Same as for peak, but with the key "water".
     */
    public InverseBindingListener waterCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = FragmentLayersBindingImpl.this.waterCheckBox.isChecked();
            LayersViewModel layersViewModel = FragmentLayersBindingImpl.this.viewModel;
            boolean hasViewModel = true;
            if (!(layersViewModel != null)) {
                hasViewModel = false;
            }
            if (hasViewModel) {
                ViewDataBinding.setTo(layersViewModel.layerVisibility, "water", isChecked);
            }
        }
    };

    static {
        // Slot 5 is the title TextView and slots 6 to 9 are the four images; the private
        // constructor reads them back by these numbers.
        VIEWS_WITH_IDS.put(R.id.title, 5);
        VIEWS_WITH_IDS.put(R.id.peakImg, 6);
        VIEWS_WITH_IDS.put(R.id.placeOfWorshipMuslimImg, 7);
        VIEWS_WITH_IDS.put(R.id.qiblaImg, 8);
        VIEWS_WITH_IDS.put(R.id.waterImg, 9);
    }

    public FragmentLayersBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Ten slots, indices 0 to 9.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, VIEWS_WITH_IDS));
    }

    private FragmentLayersBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot indices must match VIEWS_WITH_IDS and the tagged views: 1 is peak, 2 place of
        // worship, 3 qibla and 4 water.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (CheckBox) bindings[1], (ImageView) bindings[6], (CheckBox) bindings[2], (ImageView) bindings[7], (CheckBox) bindings[3], (ImageView) bindings[8], (TextView) bindings[5], (CheckBox) bindings[4], (ImageView) bindings[9]);
        this.mDirtyFlags = -1;
        // mapBindings found these views by their binding tags, and the tags are cleared here once
        // mapping is done.
        this.rootLayout.setTag(null);
        this.peakCheckBox.setTag(null);
        this.placeOfWorshipCheckBox.setTag(null);
        this.qiblaCheckBox.setTag(null);
        this.waterCheckBox.setTag(null);
        // Lets this binding be found again from its root view through the dataBinding tag.
        view.setTag(R.id.dataBinding, this);
        // Starts with only bit 2 set, so the first pass both fills the checkboxes and attaches the
        // listeners.
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Schedules the first executeBindings pass; nothing is applied to the views before it
        // runs.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, yet the mask of 3 in executeBindings still refreshes the
            // checkboxes, and the listeners are attached again.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is ignored, so any LayersViewModel is taken whatever the id. A null variable
        // fails instanceof and returns false, so only setViewModel can clear the view model.
        if (variable instanceof LayersViewModel) {
            setViewModel((LayersViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the flags, and true again after each
            // setter call.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Returning false means no observed field ever triggers a rebind; with fieldCount 0, none
        // is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock. A setter running meanwhile sets its bit again
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LayersViewModel layersViewModel = this.viewModel;
        boolean peakChecked = false;
        // Mask 3 covers the view-model bit and the first-pass bit.
        long viewModelFlags = 3 & dirtyFlags;
        boolean qiblaChecked;
        boolean placeOfWorshipChecked;
        boolean waterChecked;
        if (viewModelFlags != 0) {
            HashMap<String, Boolean> layerVisibility;
            if (layersViewModel != null) {
                layerVisibility = layersViewModel.layerVisibility;
            } else {
                layerVisibility = null;
            }
            Boolean qibla;
            Boolean placeOfWorship;
            Boolean peak;
            Boolean water;
            // A missing view model, map or key leaves the matching Boolean null.
            if (layerVisibility != null) {
                qibla = layerVisibility.get("qibla");
                placeOfWorship = layerVisibility.get("place_of_worship-muslim");
                peak = layerVisibility.get("peak");
                water = layerVisibility.get("water");
            } else {
                water = null;
                qibla = null;
                placeOfWorship = null;
                peak = null;
            }
            // safeUnbox turns null into false, so a missing key or map leaves its checkbox
            // unchecked. Example: a map holding only qibla=true checks the qibla box and unchecks
            // the other three.
            qiblaChecked = ViewDataBinding.safeUnbox(qibla);
            placeOfWorshipChecked = ViewDataBinding.safeUnbox(placeOfWorship);
            peakChecked = ViewDataBinding.safeUnbox(peak);
            waterChecked = ViewDataBinding.safeUnbox(water);
        } else {
            // With neither bit set, these defaults are never applied, since the setChecked block
            // below is skipped.
            waterChecked = false;
            qiblaChecked = false;
            placeOfWorshipChecked = false;
        }
        if (viewModelFlags != 0) {
            // Listeners attached on an earlier pass fire here when a state actually changes,
            // writing the same value back to the map under its key.
            CompoundButtonBindingAdapter.setChecked(this.peakCheckBox, peakChecked);
            CompoundButtonBindingAdapter.setChecked(this.placeOfWorshipCheckBox, placeOfWorshipChecked);
            CompoundButtonBindingAdapter.setChecked(this.qiblaCheckBox, qiblaChecked);
            CompoundButtonBindingAdapter.setChecked(this.waterCheckBox, waterChecked);
        }
        // Runs only on the first pass, after the checked states above are already applied.
        if ((dirtyFlags & 2) != 0) {
            // The null second argument means no OnCheckedChangeListener is chained; only the
            // inverse listener is installed.
            CompoundButtonBindingAdapter.setListeners(this.peakCheckBox, null, this.peakCheckBoxandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.placeOfWorshipCheckBox, null, this.placeOfWorshipCheckBoxandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.qiblaCheckBox, null, this.qiblaCheckBoxandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.waterCheckBox, null, this.waterCheckBoxandroidCheckedAttrChanged);
        }
    }

    @Override
    public void setViewModel(LayersViewModel layersViewModel) {
        // The field is written before the bit is set under the lock, so a pass that sees the bit
        // also sees the new view model.
        this.viewModel = layersViewModel;
        synchronized (this) {
            // OR keeps a pending bit 2 from the first pass. Example: flags 2 become 3, so a view
            // model set before that pass still gets its values and the listeners attached.
            this.mDirtyFlags |= 1;
        }
        // Notifies property-change listeners on this binding with id 1; the checkboxes themselves
        // are updated by the pass that requestRebind schedules.
        notifyPropertyChanged(1);
        requestRebind();
    }
}
