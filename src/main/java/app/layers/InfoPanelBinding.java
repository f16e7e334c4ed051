package app.layers;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root ScrollView and three text views out of the many views passed in.
 */
public final class InfoPanelBinding {
    public final ScrollView rootView;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView detailText;

    /**
     * Only scrollView, textView12, textView13 and textView42 are kept, and every other argument is
     * dropped. The kept views are chosen by position, so changing the parameter order or count
     * silently binds different views to titleText, valueText and detailText.
     */
    public InfoPanelBinding(ScrollView scrollView, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, ImageView imageView2, ConstraintLayout constraintLayout2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout3, TextView textView5, TextView textView6, TextView textView7, ImageView imageView3, ConstraintLayout constraintLayout4, TextView textView8, ImageView imageView4, ConstraintLayout constraintLayout5, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, ImageView imageView5, ConstraintLayout constraintLayout6, TextView textView16, TextView textView17, TextView textView18, TextView textView19, ImageView imageView6, ConstraintLayout constraintLayout7, TextView textView20, TextView textView21, ConstraintLayout constraintLayout8, TextView textView22, ImageView imageView7, TextView textView23, ImageView imageView8, ConstraintLayout constraintLayout9, TextView textView24, ImageView imageView9, ConstraintLayout constraintLayout10, TextView textView25, TextView textView26, TextView textView27, TextView textView28, ImageView imageView10, ConstraintLayout constraintLayout11, TextView textView29, ImageView imageView11, ConstraintLayout constraintLayout12, TextView textView30, TextView textView31, ImageView imageView12, ConstraintLayout constraintLayout13, TextView textView32, TextView textView33, TextView textView34, TextView textView35, ImageView imageView13, ConstraintLayout constraintLayout14, TextView textView36, TextView textView37, TextView textView38, ImageView imageView14, ConstraintLayout constraintLayout15, TextView textView39, TextView textView40, TextView textView41, TextView textView42, ImageView imageView15, ConstraintLayout constraintLayout16, TextView textView43, ImageView imageView16, ConstraintLayout constraintLayout17, ImageView imageView17, ConstraintLayout constraintLayout18, TextView textView44, ImageView imageView18, ConstraintLayout constraintLayout19) {
        this.rootView = scrollView;
        this.titleText = textView12;
        this.valueText = textView13;
        this.detailText = textView42;
    }
}
