/*
 * Maps Billing objects to rows of the billing table and back with Room. The constructor prepares
 * an upsert statement for all fifteen columns and a delete keyed by order_id. insert and delete
 * run these inside a transaction, and getAll reads every row into new Billing objects. Dates go
 * through one shared DateConverter, Booleans are stored as 1 or 0, and nullable fields map to SQL
 * NULL both ways through the bindText, bindLong, text and number helpers.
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

import java.util.ArrayList;
import java.util.List;

import app.dispatch.DateConverter;
import app.model.Billing;

/**
 * Room access to the billing table, keyed by order_id.
 */
public final class BillingDao_Impl implements BillingDao {
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Billing> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<Billing> deleteAdapter;

    public BillingDao_Impl(RoomDatabase __db) {

        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<Billing>(__db) {
            @Override
            public String createQuery() {
                // With order_id as the key, OR REPLACE means a second insert of the same order_id
                // leaves one row holding the later values.
                return "INSERT OR REPLACE INTO `billing` (`order_id`,`created`,`updated`,`package_name`,`product_id`,`purchase_time`,`auto_renewing`,`purchase_token`,`signature`,`original_json`,`acknowledged`,`purchase_state`,`price_currency_code`,`price_amount_micros`,`sku_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Billing value) {
                // order_id is bound without a null check, unlike the optional text columns, so it
                // must be set before insert.
                stmt.bindString(1, value.orderId);
                // created and updated also skip the null check. purchase_time at index 6 goes
                // through bindLong instead and may be stored as NULL.
                stmt.bindLong(2, BillingDao_Impl.this.converter.toTimestamp(value.created));
                stmt.bindLong(3, BillingDao_Impl.this.converter.toTimestamp(value.updated));
                bindText(stmt, 4, value.packageName);
                bindText(stmt, 5, value.productId);
                bindLong(stmt, 6, BillingDao_Impl.this.converter.toTimestamp(value.purchaseTime));
                // Boolean columns take three states: true is stored as 1, false as 0 and null as
                // NULL.
                bindLong(stmt, 7, value.autoRenewing == null ? null : (value.autoRenewing ? 1L : 0L));
                bindText(stmt, 8, value.purchaseToken);
                bindText(stmt, 9, value.signature);
                bindText(stmt, 10, value.originalJson);
                bindLong(stmt, 11, value.acknowledged == null ? null : (value.acknowledged ? 1L : 0L));
                // The Integer is widened to long here, and getAll narrows it back with intValue.
                bindLong(stmt, 12, value.purchaseState == null ? null : value.purchaseState.longValue());
                bindText(stmt, 13, value.priceCurrencyCode);
                bindLong(stmt, 14, value.priceAmountMicros);
                bindText(stmt, 15, value.skuType);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Billing>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `billing` WHERE `order_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Billing value) {
                // Only order_id is bound, so the other fields of the Billing passed in do not
                // affect which row is removed.
                stmt.bindString(1, value.orderId);
            }
        };
    }

    /**
     * Binds NULL for a null string, so optional text columns need no check at each call site.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value.longValue());
        }
    }

    @Override
    public List<Billing> getAll() {
        // There is no ORDER BY, so rows arrive in SQLite's order. An empty table gives an empty
        // list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM billing", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            List<Billing> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Billing billing = new Billing();
                // Column indexes are looked up again for every row, and a missing column throws.
                billing.orderId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "order_id"));
                // created and updated are read with getLong and no isNull check, matching how
                // insert writes them.
                billing.created = this.converter.toLocalDateTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "created")));
                billing.updated = this.converter.toLocalDateTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "updated")));
                billing.packageName = text(_cursor, "package_name");
                billing.productId = text(_cursor, "product_id");
                billing.purchaseTime = this.converter.toLocalDateTime(number(_cursor, "purchase_time"));
                Long autoRenewing = number(_cursor, "auto_renewing");
                // Any nonzero value reads as true, so a stored 2 becomes true, and NULL stays
                // null.
                billing.autoRenewing = autoRenewing == null ? null : autoRenewing != 0;
                billing.purchaseToken = text(_cursor, "purchase_token");
                billing.signature = text(_cursor, "signature");
                billing.originalJson = text(_cursor, "original_json");
                Long acknowledged = number(_cursor, "acknowledged");
                billing.acknowledged = acknowledged == null ? null : acknowledged != 0;
                Long purchaseState = number(_cursor, "purchase_state");
                billing.purchaseState = purchaseState == null ? null : purchaseState.intValue();
                billing.priceCurrencyCode = text(_cursor, "price_currency_code");
                billing.priceAmountMicros = number(_cursor, "price_amount_micros");
                billing.skuType = text(_cursor, "sku_type");
                _result.add(billing);
            }
            return _result;
        } finally {
            // The finally block closes the cursor and returns the query to Room's pool even if
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns null for a SQL NULL instead of whatever the cursor would give for it.
     */
    static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Works like text, but boxes the number so that NULL can come back as null.
     */
    static Long number(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : Long.valueOf(cursor.getLong(index));
    }

    @Override
    public void insert(Billing billing) {
        this.database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(billing);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(Billing billing) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Deleting an order_id that is not in the table changes nothing and raises no error.
            this.deleteAdapter.handle(billing);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
