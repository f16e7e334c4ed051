/*
 * Binds the inflated help layout. bind looks up every id in VIEW_IDS under the root and fails on
 * the first one missing. It then casts the results in order into the constructor, which keeps only
 * the root and three text views. inflate creates the view tree first and then calls bind. The
 * constructor's parameter order, the order of VIEW_IDS and the cast list in bind must stay
 * aligned, since position alone decides which view becomes which field.
 */
package app.layers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torberix.qib.R;

/**
 * Holds the root ScrollView and three text views out of the many views passed in.
 */
public final class FragmentHelpBinding {
    /**
     * The same view that bind received, cast to ScrollView; bind throws ClassCastException if the
     * layout's root is another type.
     */
    public final ScrollView rootView;
    /**
     * Comes from v[20], the view with id textView12.
     */
    public final TextView titleText;
    /**
     * Comes from v[21], the view with id textView13.
     */
    public final TextView valueText;
    /**
     * Comes from v[70], the view with id textView42. VIEW_IDS omits the root, so counting the root
     * as the first parameter, the 72nd constructor parameter is v[70].
     */
    public final TextView detailText;

    /**
     * Only scrollView, textView12, textView13 and textView42 are kept, and every other argument is
     * dropped. The kept views are chosen by position, so changing the parameter order or count
     * silently binds different views to titleText, valueText and detailText.
     */
    public FragmentHelpBinding(ScrollView scrollView, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, ImageView imageView2, ConstraintLayout constraintLayout2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout3, TextView textView5, TextView textView6, TextView textView7, ImageView imageView3, ConstraintLayout constraintLayout4, TextView textView8, ImageView imageView4, ConstraintLayout constraintLayout5, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, ImageView imageView5, ConstraintLayout constraintLayout6, TextView textView16, TextView textView17, TextView textView18, TextView textView19, ImageView imageView6, ConstraintLayout constraintLayout7, TextView textView20, TextView textView21, ConstraintLayout constraintLayout8, TextView textView22, ImageView imageView7, TextView textView23, ImageView imageView8, ConstraintLayout constraintLayout9, TextView textView24, ImageView imageView9, ConstraintLayout constraintLayout10, TextView textView25, TextView textView26, TextView textView27, TextView textView28, ImageView imageView10, ConstraintLayout constraintLayout11, TextView textView29, ImageView imageView11, ConstraintLayout constraintLayout12, TextView textView30, TextView textView31, ImageView imageView12, ConstraintLayout constraintLayout13, TextView textView32, TextView textView33, TextView textView34, TextView textView35, ImageView imageView13, ConstraintLayout constraintLayout14, TextView textView36, TextView textView37, TextView textView38, ImageView imageView14, ConstraintLayout constraintLayout15, TextView textView39, TextView textView40, TextView textView41, TextView textView42, ImageView imageView15, ConstraintLayout constraintLayout16, TextView textView43, ImageView imageView16, ConstraintLayout constraintLayout17, ImageView imageView17, ConstraintLayout constraintLayout18, TextView textView44, ImageView imageView18, ConstraintLayout constraintLayout19) {
        this.rootView = scrollView;
        this.titleText = textView12;
        this.valueText = textView13;
        this.detailText = textView42;
    }

    // Ids of the views the constructor takes after the root, in its parameter order.
    private static final int[] VIEW_IDS = {
        R.id.imageView, R.id.constraintLayout, R.id.textView, R.id.textView2, R.id.imageView2,
        R.id.constraintLayout2, R.id.textView3, R.id.textView4, R.id.constraintLayout3,
        R.id.textView5, R.id.textView6, R.id.textView7, R.id.imageView3, R.id.constraintLayout4,
        R.id.textView8, R.id.imageView4, R.id.constraintLayout5, R.id.textView9, R.id.textView10,
        R.id.textView11, R.id.textView12, R.id.textView13, R.id.textView14, R.id.textView15,
        R.id.imageView5, R.id.constraintLayout6, R.id.textView16, R.id.textView17, R.id.textView18,
        R.id.textView19, R.id.imageView6, R.id.constraintLayout7, R.id.textView20, R.id.textView21,
        R.id.constraintLayout8, R.id.textView22, R.id.imageView7, R.id.textView23, R.id.imageView8,
        R.id.constraintLayout9, R.id.textView24, R.id.imageView9, R.id.constraintLayout10,
        R.id.textView25, R.id.textView26, R.id.textView27, R.id.textView28, R.id.imageView10,
        R.id.constraintLayout11, R.id.textView29, R.id.imageView11, R.id.constraintLayout12,
        R.id.textView30, R.id.textView31, R.id.imageView12, R.id.constraintLayout13,
        R.id.textView32, R.id.textView33, R.id.textView34, R.id.textView35, R.id.imageView13,
        R.id.constraintLayout14, R.id.textView36, R.id.textView37, R.id.textView38,
        R.id.imageView14, R.id.constraintLayout15, R.id.textView39, R.id.textView40,
        R.id.textView41, R.id.textView42, R.id.imageView15, R.id.constraintLayout16,
        R.id.textView43, R.id.imageView16, R.id.constraintLayout17, R.id.imageView17,
        R.id.constraintLayout18, R.id.textView44, R.id.imageView18, R.id.constraintLayout19
    };

    /**
     * No parent is passed and the view is not attached, so the caller must add rootView to a
     * hierarchy itself; without a parent, the root's layout_ attributes are not applied.
     */
    public static FragmentHelpBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_help, null, false));
    }

    /**
     * Throws a NullPointerException naming the first required view the layout lacks.
     */
    public static FragmentHelpBinding bind(View rootView) {
        // All lookups finish before anything is constructed, so a binding is never built with a
        // missing view.
        View[] v = new View[VIEW_IDS.length];
        // i runs from 0 to 80, since VIEW_IDS has 81 entries, one for each constructor parameter
        // after the root.
        for (int i = 0; i < VIEW_IDS.length; i++) {
            // Searches below rootView, so every one of the 81 ids must exist in the layout even
            // though only three views are kept.
            v[i] = ViewBindings.findChildViewById(rootView, VIEW_IDS[i]);
            if (v[i] == null) {
                // getResourceName gives the full package:type/name string; it is looked up only on
                // this failure path.
                String missingId = rootView.getResources().getResourceName(VIEW_IDS[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast must match the view type at that id; if the view with id imageView became a
        // TextView, for example, the cast of v[0] would throw ClassCastException here.
        return new FragmentHelpBinding((ScrollView) rootView,
                (ImageView) v[0], (ConstraintLayout) v[1], (TextView) v[2], (TextView) v[3],
                (ImageView) v[4], (ConstraintLayout) v[5], (TextView) v[6], (TextView) v[7],
                (ConstraintLayout) v[8], (TextView) v[9], (TextView) v[10], (TextView) v[11],
                (ImageView) v[12], (ConstraintLayout) v[13], (TextView) v[14], (ImageView) v[15],
                (ConstraintLayout) v[16], (TextView) v[17], (TextView) v[18], (TextView) v[19],
                (TextView) v[20], (TextView) v[21], (TextView) v[22], (TextView) v[23],
                (ImageView) v[24], (ConstraintLayout) v[25], (TextView) v[26], (TextView) v[27],
                (TextView) v[28], (TextView) v[29], (ImageView) v[30], (ConstraintLayout) v[31],
                (TextView) v[32], (TextView) v[33], (ConstraintLayout) v[34], (TextView) v[35],
                (ImageView) v[36], (TextView) v[37], (ImageView) v[38], (ConstraintLayout) v[39],
                (TextView) v[40], (ImageView) v[41], (ConstraintLayout) v[42], (TextView) v[43],
                (TextView) v[44], (TextView) v[45], (TextView) v[46], (ImageView) v[47],
                (ConstraintLayout) v[48], (TextView) v[49], (ImageView) v[50],
                (ConstraintLayout) v[51], (TextView) v[52], (TextView) v[53], (ImageView) v[54],
                (ConstraintLayout) v[55], (TextView) v[56], (TextView) v[57], (TextView) v[58],
                (TextView) v[59], (ImageView) v[60], (ConstraintLayout) v[61], (TextView) v[62],
                (TextView) v[63], (TextView) v[64], (ImageView) v[65], (ConstraintLayout) v[66],
                (TextView) v[67], (TextView) v[68], (TextView) v[69], (TextView) v[70],
                (ImageView) v[71], (ConstraintLayout) v[72], (TextView) v[73], (ImageView) v[74],
                (ConstraintLayout) v[75], (ImageView) v[76], (ConstraintLayout) v[77],
                (TextView) v[78], (ImageView) v[79], (ConstraintLayout) v[80]);
    }
}
