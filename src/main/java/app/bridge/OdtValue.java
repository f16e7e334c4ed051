/*
 * Wraps a JSON object without copying it. toJson returns that same instance, so later changes to
 * it show through.
 */
package app.bridge;

import org.json.JSONObject;

/**
 * Holds the ODT object that is sent under the key odt.
 */
public class OdtValue {
    public final JSONObject json;

    public OdtValue(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }
}
