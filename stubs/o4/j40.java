// Stand-in for a Google Mobile Ads SDK internal owner of a loaded value; a() records an ad unit's
// outcome.
package o4;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class j40 {

    public final AtomicReference<Object> j = new AtomicReference<>();
    public final Map<String, Boolean> outcomes = new HashMap<>();

    public void a(String adUnitId, boolean success) {
        outcomes.put(adUnitId, success);
    }
}
