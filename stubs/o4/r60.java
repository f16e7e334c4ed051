// Stand-in for a Google Mobile Ads SDK internal listener of key/value pairs: keeps them.
package o4;

import java.util.HashMap;
import java.util.Map;

public class r60 implements m60 {

    public final Map<String, String> values = new HashMap<>();

    public void h(String key, String value) {
        values.put(key, value);
    }
}
