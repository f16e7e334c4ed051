/*
 * Wraps the welcome screen's inflated views for callers, who reach the whole layout through
 * rootView, the one field filled in the constructor.
 */
package app.layers;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

public final class FragmentWelcomeBinding {
    public final ScrollView rootView;

    /**
     * Only the root ScrollView is kept, and the button and text views are dropped.
     */
    public FragmentWelcomeBinding(ScrollView scrollView, Button button, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = scrollView;
    }
}
