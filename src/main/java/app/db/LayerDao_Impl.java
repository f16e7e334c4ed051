/*
 * Maps Layer objects to rows of the layer table with Room. The constructor prepares two
 * statements: an insert that lets SQLite assign the key for id 0, and an update matched by id.
 * insertAndReturnId and update run these in a transaction. findByName queries directly and builds
 * at most one Layer. visible is stored as 1, 0 or NULL and read back the same way.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

import app.model.Layer;

/**
 * Room access to the layer table: insert, lookup by name, and update by id.
 */
public final class LayerDao_Impl implements LayerDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Layer> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<Layer> updateAdapter;

    public LayerDao_Impl(RoomDatabase db) {

        this.database = db;
        // In the code shown, the insert adapter is used only by insertAndReturnId and the update
        // adapter only by update.
        this.insertAdapter = new EntityInsertionAdapter<Layer>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // nullif(?, 0) stores NULL for an id of 0, letting SQLite pick the key when id is
                // the integer primary key. A nonzero id is used as given and, with OR REPLACE,
                // overwrites the existing row with that id.
                return "INSERT OR REPLACE INTO `layer` (`id`,`name`,`visible`) VALUES (nullif(?, 0),?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Layer layer) {
                // A new layer with id 0 is bound as 0 here, and nullif in the query turns that
                // into NULL.
                supportSQLiteStatement.bindLong(1, layer.id);
                if (layer.name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, layer.name);
                }
                // visible is stored as 1 or 0, and a null Boolean as NULL.
                Integer storedVisible = layer.visible == null ? null : Integer.valueOf(layer.visible.booleanValue() ? 1 : 0);
                if (storedVisible == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, storedVisible.intValue());
                }
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Layer>(db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // The id is bound twice, as the new value at 1 and in the WHERE at 4, so an update
                // never moves a layer to another id. OR ABORT makes a constraint violation throw,
                // and update() then rolls back.
                return "UPDATE OR ABORT `layer` SET `id` = ?,`name` = ?,`visible` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Layer layer) {
                supportSQLiteStatement.bindLong(1, layer.id);
                if (layer.name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, layer.name);
                }
                Integer storedVisible = layer.visible == null ? null : Integer.valueOf(layer.visible.booleanValue() ? 1 : 0);
                if (storedVisible == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, storedVisible.intValue());
                }
                supportSQLiteStatement.bindLong(4, layer.id);
            }
        };
    }

    @Override
    public long insertAndReturnId(Layer layer) {
        this.database.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        this.database.beginTransaction();
        try {
            // Returns the row id SQLite reports. For a layer with id 0, this is the newly assigned
            // key, typically 7 when the largest id was 6 and id is the integer primary key. For a
            // nonzero id, it is that id.
            long id = this.insertAdapter.insertAndReturnId(layer);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Layer findByName(String name) {
        Layer result;
        Boolean visible;
        // A null name binds NULL, and "name = NULL" never matches in SQL, so findByName(null)
        // always returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM layer WHERE name =?", 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            // Under SQLite's default BINARY collation the match is exact and case-sensitive, so
            // "Roads" does not find "roads".
            query.bindString(1, name);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are looked up once, before reading, and a missing column throws.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int visibleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
            // When several layers share a name, only the first row returned is used. No match
            // yields null.
            if (cursor.moveToFirst()) {
                // id is read with getLong and no isNull check, unlike name and visible.
                long id = cursor.getLong(idColumn);
                String layerName = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                Integer storedVisible = cursor.isNull(visibleColumn) ? null : Integer.valueOf(cursor.getInt(visibleColumn));
                if (storedVisible == null) {
                    visible = null;
                } else {
                    // Any nonzero stored value reads as true, so 1 gives TRUE and 0 gives FALSE,
                    // while NULL stays null.
                    visible = Boolean.valueOf(storedVisible.intValue() != 0);
                }
                result = new Layer(id, layerName, visible);
            } else {
                result = null;
            }
            return result;
        } finally {
            // Closing the cursor and releasing the query happen in finally, so both run even when
            // reading throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void update(Layer layer) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The row is matched by the layer's id. If no row has that id, nothing changes and no
            // error is raised.
            this.updateAdapter.handle(layer);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
