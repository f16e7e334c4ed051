// Stand-in for AdColony's internal ODT scheduler: keeps the collected ODT data and the cached
// OdtValue, and hands a value built from the data to callbacks.
package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.OdtValue;
import app.bridge.SaveCallback;

public class OdtScheduler {
    private static OdtScheduler instance;

    public final JSONObject data = new JSONObject();
    public OdtValue cached;
    public boolean d;

    public static OdtScheduler getInstance() {
        if (instance == null) {
            instance = new OdtScheduler();
        }
        return instance;
    }

    /**
     * Hands the callback an OdtValue built from a copy of the collected data. A negative timeout
     * means no limit; the value is built at once, so the timeout is not reached here.
     */
    public void requestValue(SaveCallback callback, long timeout) {
        OdtValue value;
        try {
            value = new OdtValue(new JSONObject(data.toString()));
        } catch (JSONException e) {
            value = null;
        }
        callback.onSave(value);
    }
}
