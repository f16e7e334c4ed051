// Stand-in for Play services' lifecycle fragment for platform activities: the lifecycle stage
// reached (lifecycleStage: 0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed) and the saved state (savedState).
package f4;

import android.os.Bundle;

public class LifecycleFragmentImpl {

    public int lifecycleStage;
    public Bundle savedState;
}
