package app.bridge;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.adcolony.sdk.EventsDatabase;
import com.adcolony.sdk.EventsDatabaseListener;
import com.adcolony.sdk.EventsSchema;
import com.adcolony.sdk.OdtScheduler;
import com.adcolony.sdk.SdkCore;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds an EventsSchema from the event JSON. Once the events database is open and ready, it hands the EventsSchema
 * to the callback.
 */
public class EventSaveTask implements Runnable {
    public final EventsDatabase store;
    public final JSONObject json;
    public final SaveCallback callback;
    public final Context context;

    public EventSaveTask(EventsDatabase store, JSONObject json, SaveCallback callback, Context context) {
        this.store = store;
        this.json = json;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        EventsSchema schema = null;
        try {
            schema = new EventsSchema(json);
        } catch (JSONException e) {
            // Invalid event data leaves schema null and nothing is saved.
        }
        if (schema != null) {
            save(schema, callback, this.context);
        }
    }

    private void save(EventsSchema schema, SaveCallback saveCallback, Context context) {
        // The store's database fields are read and written only under the store's monitor, so two
        // tasks cannot both reopen the database.
        synchronized (store) {
            try {
                // Reopens the database when it was never opened or has been closed.
                if (store.database == null || ! store.database.isOpen()) {
                    store.database = context.openOrCreateDatabase("adc_events_db", Context.MODE_PRIVATE, null);
                }
                // store.ready records whether the database is usable, and the callback runs only while
                // it is true.
                if (store.database.needUpgrade(schema.version)) {
                    store.ready = store.upgrade(schema);
                    if (store.ready) {
                        Objects.requireNonNull((EventsDatabaseListener) store.listener);
                        OdtScheduler.getInstance().d = false;
                    }
                } else {
                    store.ready = true;
                }
                if (store.ready) {
                    saveCallback.onSave(schema);
                }
            } catch (SQLiteException e) {
                // An open failure is logged and the callback is skipped.
                SdkCore.getController().log().write(0, 1, "Database cannot be opened" + e.toString(), true);
            }
        }
    }
}
