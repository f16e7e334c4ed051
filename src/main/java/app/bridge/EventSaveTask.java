package app.bridge;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.adcolony.sdk.f_2;
import com.adcolony.sdk.i0_2;
import com.adcolony.sdk.m_2;
import com.adcolony.sdk.q_2;
import com.adcolony.sdk.s_2;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds an m_2 from the event JSON. Once the events database is open and ready, it hands the m_2
 * to the callback.
 */
public class EventSaveTask implements Runnable {
    public final i0_2 store;
    public final JSONObject json;
    public final SaveCallback callback;
    public final Context context;

    public EventSaveTask(i0_2 store, JSONObject json, SaveCallback callback, Context context) {
        this.store = store;
        this.json = json;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        m_2 msg = null;
        try {
            msg = new m_2(json);
        } catch (JSONException e) {
            // Invalid event data leaves msg null and nothing is saved.
        }
        if (msg != null) {
            save(msg, callback, this.context);
        }
    }

    private void save(m_2 msg, SaveCallback saveCallback, Context context) {
        // The store's database fields are read and written only under the store's monitor, so two
        // tasks cannot both reopen the database.
        synchronized (store) {
            try {
                // Reopens the database when it was never opened or has been closed.
                if (store.b == null || ! store.b.isOpen()) {
                    store.b = context.openOrCreateDatabase("adc_events_db", Context.MODE_PRIVATE, null);
                }
                // store.c records whether the database is usable, and the callback runs only while
                // it is true.
                if (store.b.needUpgrade(msg.a)) {
                    store.c = store.c(msg);
                    if (store.c) {
                        Objects.requireNonNull((q_2) store.d);
                        s_2.c().d = false;
                    }
                } else {
                    store.c = true;
                }
                if (store.c) {
                    saveCallback.onSave(msg);
                }
            } catch (SQLiteException e) {
                // An open failure is logged and the callback is skipped.
                f_2.d().l().e(0, 1, "Database cannot be opened" + e.toString(), true);
            }
        }
    }
}
