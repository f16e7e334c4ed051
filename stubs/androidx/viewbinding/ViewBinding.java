// Stand-in for AndroidX View Binding's runtime (not served by Maven Central): the interface that
// hand-written binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
