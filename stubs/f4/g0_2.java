// Stand-in for Play services' lifecycle fragment for platform activities: the lifecycle stage
// reached (i0: 0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed) and the saved state (j0).
package f4;

import android.os.Bundle;

public class g0_2 {

    public int i0;
    public Bundle j0;
}
