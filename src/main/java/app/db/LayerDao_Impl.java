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
                supportSQLiteStatement.bindLong(1, layer.id);
                if (layer.name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, layer.name);
                }
                // visible is stored as 1 or 0, and a null Boolean as NULL.
                Integer objValueOf = layer.visible == null ? null : Integer.valueOf(layer.visible.booleanValue() ? 1 : 0);
                if (objValueOf == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, objValueOf.intValue());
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
                Integer objValueOf = layer.visible == null ? null : Integer.valueOf(layer.visible.booleanValue() ? 1 : 0);
                if (objValueOf == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, objValueOf.intValue());
                }
                supportSQLiteStatement.bindLong(4, layer.id);
            }
        };
    }

    @Override
    public long insertAndReturnId(Layer layer) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long j = this.insertAdapter.insertAndReturnId(layer);
            this.database.setTransactionSuccessful();
            return j;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Layer findByName(String str) {
        Layer layer2;
        Boolean boolValueOf;
        // A null name binds NULL, and "name = NULL" never matches in SQL, so findByName(null)
        // always returns null.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM layer WHERE name =?", 1);
        if (str == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "visible");
            // When several layers share a name, only the first row returned is used. No match
            // yields null.
            if (cursorQuery.moveToFirst()) {
                long j = cursorQuery.getLong(columnIndexOrThrow);
                String string = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                Integer numValueOf = cursorQuery.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow3));
                if (numValueOf == null) {
                    boolValueOf = null;
                } else {
                    boolValueOf = Boolean.valueOf(numValueOf.intValue() != 0);
                }
                layer2 = new Layer(j, string, boolValueOf);
            } else {
                layer2 = null;
            }
            return layer2;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    @Override
    public void update(Layer feature) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The row is matched by the layer's id. If no row has that id, nothing changes and no
            // error is raised.
            this.updateAdapter.handle(feature);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
