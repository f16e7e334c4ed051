// Stand-in for AdColony's internal events database holder.
package com.adcolony.sdk;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class EventsDatabase {
    public SQLiteDatabase b;
    public boolean c;
    public Object d = new EventsDatabaseListener();

    /**
     * Moves the open database to the schema's version. False when the database refuses.
     */
    public boolean c(EventsSchema schema) {
        try {
            b.setVersion(schema.a);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }
}
