// Stand-in for OMSDK's JSON helper: compares two view state objects by content.
package r6;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static boolean isEqual(final JSONObject x, final JSONObject y) {
        if (x == null || y == null) {
            return x == y;
        }
        if (x.length() != y.length()) {
            return false;
        }
        final Iterator<String> keys = x.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            if (!y.has(key) || !same(x.opt(key), y.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(final Object x, final Object y) {
        if (x instanceof JSONObject && y instanceof JSONObject) {
            return isEqual((JSONObject)x, (JSONObject)y);
        }
        if (x instanceof JSONArray && y instanceof JSONArray) {
            final JSONArray a = (JSONArray)x;
            final JSONArray b = (JSONArray)y;
            if (a.length() != b.length()) {
                return false;
            }
            for (int i = 0; i < a.length(); i++) {
                if (!same(a.opt(i), b.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        return x == null ? y == null : x.equals(y);
    }
}
