// Stand-in for Play services' lifecycle fragment for support activities: the lifecycle stage
// reached (m: 0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed) and the saved state (n).
package f4;

import android.os.Bundle;

public class f0_2 {

    public int m;
    public Bundle n;
}
