/*
 * Maps Position objects to rows of the Position table with Room. insertAndReturnId appends one row
 * inside a transaction. getAll reads every row back, turning the stored time into a ZonedDateTime
 * through the DateConverter. deleteAll empties the table with one compiled DELETE statement that
 * is reused across calls.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dispatch.DateConverter;
import app.model.Position;

/**
 * Room access to the Position table: append positions, read them all, or clear them.
 */
public final class PositionDao_Impl implements PositionDao {
    /**
     * Used both to turn a position's time into the stored number and to turn that number back into
     * a ZonedDateTime.
     */
    public final DateConverter converter = new DateConverter();
    /**
     * A compiled DELETE that is reused, so every acquire must be paired with a release, as
     * deleteAll does.
     */
    public final SharedSQLiteStatement clearStatement;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Position> insertAdapter;

    public PositionDao_Impl(RoomDatabase __db) {

        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<Position>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes inserting an existing id throw instead of replacing the row. An
                // id of 0 becomes NULL through nullif so that a key is assigned.
                return "INSERT OR ABORT INTO `Position` (`id`,`time`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Position value) {
                stmt.bindLong(1, value.id);
                // A null result from the converter is stored as NULL.
                Long _tmp = PositionDao_Impl.this.converter.toTimestamp(value.time);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp.longValue());
                }
                // Latitude and longitude are primitives, so they are always bound and never stored
                // as NULL.
                stmt.bindDouble(3, value.latitude);
                stmt.bindDouble(4, value.longitude);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Position";
            }
        };
    }

    @Override
    public List<Position> getAll() {
        // Columns are listed explicitly and aliased to their own names, so the index lookups below
        // find them by those names.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `Position`.`id` AS `id`, `Position`.`time` AS `time`, `Position`.`latitude` AS `latitude`, `Position`.`longitude` AS `longitude` FROM Position", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indexes are looked up once before the loop, and a missing column throws.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            // The list is sized to the row count. An empty table gives an empty list, never null.
            List<Position> _result = new ArrayList<>(_cursor.getCount());
            // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
            while (_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                // A NULL time column is passed to the converter as null.
                ZonedDateTime _tmpTime = this.converter.toZonedDateTime(_cursor.isNull(_cursorIndexOfTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTime)));
                // Latitude and longitude are read with getDouble and no null check, matching how
                // they are always written.
                double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                // Constructor arguments follow the column order: id, time, latitude, longitude.
                Position position = new Position(_tmpId, _tmpTime, _tmpLatitude, _tmpLongitude);
                _result.add(position);
            }
            return _result;
        } finally {
            // The cursor and the query are released in finally, even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insertAndReturnId(Position position) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the row id SQLite reports, which for id 0 is the newly assigned key. If OR
            // ABORT throws, setTransactionSuccessful is skipped and the transaction rolls back.
            long id = this.insertAdapter.insertAndReturnId(position);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and released in finally, so it is
        // returned for reuse even when the delete throws.
        SupportSQLiteStatement stmt = this.clearStatement.acquire();
        // Running the delete inside a transaction makes clearing the table all or nothing.
        this.database.beginTransaction();
        try {
            // Removes every position. The affected-row count is ignored.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(stmt);
        }
    }
}
