/*
 * Abstract data-binding base for the layers screen. It holds the root, the four checkboxes and the
 * current LayersViewModel, while FragmentLayersBindingImpl does the view mapping and the two-way
 * binding. inflate builds the view tree and hands it to that subclass.
 */
package app.layers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torberix.qib.R;
import com.torberix.qib.viewmodel.LayersViewModel;

public abstract class FragmentLayersBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CheckBox peakCheckBox;
    public final CheckBox placeOfWorshipCheckBox;
    public final CheckBox qiblaCheckBox;
    public final ConstraintLayout rootLayout;
    public final CheckBox waterCheckBox;
    /**
     * Written by setViewModel in the subclass and read by its checkbox listeners and
     * executeBindings; null until one is set.
     */
    public LayersViewModel viewModel;

    static {
        // Always 0, and nothing in this class changes it.
        DEFAULT_VALUE = 0;
    }

    /**
     * Keeps the root layout and the four checkboxes. The image views and the TextView are accepted
     * but not stored.
     */
    public FragmentLayersBinding(Object obj, View view, int fieldCount, ConstraintLayout constraintLayout, CheckBox checkBox, ImageView imageView, CheckBox checkBox2, ImageView imageView2, CheckBox checkBox3, ImageView imageView3, TextView textView, CheckBox checkBox4, ImageView imageView4) {
        // fieldCount is the number of observed fields; the subclass passes 0.
        super(obj, view, fieldCount);
        this.rootLayout = constraintLayout;
        this.peakCheckBox = checkBox;
        this.placeOfWorshipCheckBox = checkBox2;
        this.qiblaCheckBox = checkBox3;
        this.waterCheckBox = checkBox4;
    }

    /**
     * FragmentLayersBindingImpl stores the view model and marks the checkboxes for refresh.
     */
    public abstract void setViewModel(LayersViewModel layersViewModel);

    public static FragmentLayersBinding inflate(LayoutInflater inflater) {
        // No DataBindingComponent is passed, and the root is inflated without a parent.
        return new FragmentLayersBindingImpl(null, inflater.inflate(R.layout.fragment_layers, null, false));
    }
}
