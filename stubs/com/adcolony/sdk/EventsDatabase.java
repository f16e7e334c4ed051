// Stand-in for AdColony's internal events database holder.
package com.adcolony.sdk;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class EventsDatabase {
    public SQLiteDatabase database;
    public boolean ready;
    public Object listener = new EventsDatabaseListener();

    /**
     * Moves the open database to the schema's version. False when the database refuses.
     */
    public boolean upgrade(EventsSchema schema) {
        try {
            database.setVersion(schema.version);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }
}
