/*
 * Implements UserDao over Room. insert binds a User's five fields into an INSERT OR REPLACE
 * statement through insertAdapter inside a transaction. getUser runs a fixed SELECT for id 1 and
 * rebuilds a User from the cursor. Both methods use the same RoomDatabase and first assert that
 * they are not inside a suspending transaction, so they are for blocking callers. Nullable columns
 * map to null Java values in both directions, so a row written by insert reads back with the same
 * nulls.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.User;

/**
 * Room access to the users table. Reads only look at the row with id 1.
 */
public final class UserDao_Impl implements UserDao {
    /**
     * Shared by both methods; it supplies the transactions, the queries and the statement that
     * insertAdapter runs.
     */
    public final RoomDatabase database;
    /**
     * Built once per DAO; its createQuery SQL and its bind method run on every insert.
     */
    public final EntityInsertionAdapter<User> insertAdapter;

    public UserDao_Impl(RoomDatabase __db) {

        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites the entire row with a matching id, so null fields
                // in the User clear the stored values.
                return "INSERT OR REPLACE INTO `users` (`id`,`app_instance_id`,`email`,`feedbackId`,`newsId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Indices are 1-based and follow the column list of createQuery; reordering either
                // one without the other writes values into the wrong columns.
                stmt.bindLong(1, value.id);
                if (value.appInstanceId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.appInstanceId);
                }
                if (value.email == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.email);
                }
                // feedbackId and newsId are nullable Longs. NULL keeps "no id" distinct from 0.
                if (value.feedbackId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.feedbackId.longValue());
                }
                if (value.newsId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.newsId.longValue());
                }
            }
        };
    }

    @Override
    public User getUser() {
        // Only id 1 is read, so a user inserted under another id is not returned by getUser.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `users`.`id` AS `id`, `users`.`app_instance_id` AS `app_instance_id`, `users`.`email` AS `email`, `users`.`feedbackId` AS `feedbackId`, `users`.`newsId` AS `newsId` from users where id = 1", 0);
        // Throws IllegalStateException when called inside a suspending transaction, so this
        // blocking query must run outside coroutine transactions.
        this.database.assertNotSuspendingTransaction();
        // maybeCopy is false, so the cursor is read directly rather than copied first, and no
        // cancellation signal is given.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indices are resolved by alias once, before any row is read; a missing alias
            // makes this throw IllegalArgumentException instead of reading the wrong data.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfAppInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_instance_id");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfFeedbackId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackId");
            int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            User _result = null;
            // With no row for id 1 the method returns null.
            if (_cursor.moveToFirst()) {
                // Only the first row is read; any further rows are ignored.
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpAppInstanceId = null;
                if (!_cursor.isNull(_cursorIndexOfAppInstanceId)) {
                    _tmpAppInstanceId = _cursor.getString(_cursorIndexOfAppInstanceId);
                }
                String _tmpEmail = null;
                if (!_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                Long _tmpFeedbackId = null;
                if (!_cursor.isNull(_cursorIndexOfFeedbackId)) {
                    // isNull is checked first because getLong returns 0 for a NULL column, which
                    // would turn "no id" into 0.
                    _tmpFeedbackId = Long.valueOf(_cursor.getLong(_cursorIndexOfFeedbackId));
                }
                Long _tmpNewsId = null;
                if (!_cursor.isNull(_cursorIndexOfNewsId)) {
                    _tmpNewsId = Long.valueOf(_cursor.getLong(_cursorIndexOfNewsId));
                }
                _result = new User(_tmpId, _tmpAppInstanceId, _tmpEmail, _tmpFeedbackId, _tmpNewsId);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released back to Room's pool even when a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(User info) {
        // The write is committed only if insert returns normally. Otherwise endTransaction in
        // finally rolls it back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the compiled INSERT OR REPLACE, with bind filling its placeholders from info.
            this.insertAdapter.insert(info);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
