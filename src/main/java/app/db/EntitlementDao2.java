/*
 * Writes entitlement rows to the Room table entitlement and reads back the row whose id is 1. The
 * constructor builds an insertion adapter whose SQL and bind order map each Entitlement field to
 * one of 17 columns. insert runs that adapter inside a transaction, and getEntitlement selects id
 * 1 and rebuilds an Entitlement from the cursor. Both directions share one DateConverter, which
 * turns ZonedDateTime values into Long timestamps on write and back on read, so the two
 * conversions must agree. Nullable fields are stored as SQL NULL and come back as null.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.ZonedDateTime;

import app.dispatch.DateConverter;
import app.model.Entitlement;

public final class EntitlementDao2 implements EntitlementDao {
    /**
     * Shared by bind on write and by getEntitlement on read. A change to its timestamp encoding
     * alters how dates are both stored and decoded, while rows already on disk keep whatever
     * encoding they were written with.
     */
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase database;
    /**
     * Built once in the constructor. It holds the INSERT statement text and the bind logic that
     * insert uses.
     */
    public final EntityInsertionAdapter<Entitlement> insertAdapter;

    public EntitlementDao2(RoomDatabase __db) {
        this.database = __db;
        // The anonymous subclass captures the enclosing instance, which is how bind reaches
        // converter through EntitlementDao2.this.
        this.insertAdapter = new EntityInsertionAdapter<Entitlement>(__db) {
            @Override
            public String createQuery() {
                // Because of OR REPLACE, a row whose id already exists is overwritten rather than
                // rejected, so inserting again with id 1 updates the record that getEntitlement
                // reads. The column order here fixes the placeholder indices used by bind: column
                // k is placeholder k.
                return "INSERT OR REPLACE INTO `entitlement` (`id`,`gold_yearly`,`spendengeld_1_amount`,`spendengeld_2_amount`,`spendengeld_5_amount`,`bundle_camping_amount`,`bundle_way_amount`,`bundle_journey_amount`,`bundle_traffic_amount`,`bundle_recycling_amount`,`server_date_time`,`bundle_camping_until`,`bundle_way_until`,`bundle_journey_until`,`bundle_traffic_until`,`bundle_recycling_until`,`no_ads_until`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Entitlement value) {
                // Placeholder indices are 1-based and follow the column list above. The id is a
                // primitive, so it is never bound as NULL.
                stmt.bindLong(1, value.id);
                Boolean _tmp = value.goldYearly;
                Integer _tmp_1 = null;
                // Booleans are stored as integers: true becomes 1 and false becomes 0. A null
                // goldYearly becomes NULL, so all three states survive a round trip.
                Integer _tmp2 = _tmp == null ? null : Integer.valueOf(_tmp.booleanValue() ? 1 : 0);
                if (_tmp2 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp2.intValue());
                }
                // Each nullable Integer amount is bound as NULL when absent and otherwise as a
                // long. For example, spendengeld1Amount = 3 binds 3 at index 3.
                if (value.spendengeld1Amount == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.spendengeld1Amount.intValue());
                }
                if (value.spendengeld2Amount == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.spendengeld2Amount.intValue());
                }
                if (value.spendengeld5Amount == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.spendengeld5Amount.intValue());
                }
                if (value.bundleCampingAmount == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.bundleCampingAmount.intValue());
                }
                if (value.bundleWayAmount == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.bundleWayAmount.intValue());
                }
                if (value.bundleJourneyAmount == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.bundleJourneyAmount.intValue());
                }
                if (value.bundleTrafficAmount == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.bundleTrafficAmount.intValue());
                }
                // The same null-to-NULL rule as the other amounts, routed through _tmp_1, which
                // stays null unless bundleRecyclingAmount is set.
                if (value.bundleRecyclingAmount != null) {
                    _tmp_1 = Integer.valueOf(value.bundleRecyclingAmount.intValue());
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_1.intValue());
                }
                // Date fields go through the converter. Whenever it yields null the column is
                // bound NULL; otherwise the returned Long is stored, so indices 11 to 17 hold
                // converter timestamps.
                Long _tmp_2 = EntitlementDao2.this.converter.toTimestamp(value.serverDateTime);
                if (_tmp_2 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_2.longValue());
                }
                Long _tmp_3 = EntitlementDao2.this.converter.toTimestamp(value.bundleCampingUntil);
                if (_tmp_3 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_3.longValue());
                }
                Long _tmp_4 = EntitlementDao2.this.converter.toTimestamp(value.bundleWayUntil);
                if (_tmp_4 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp_4.longValue());
                }
                Long _tmp_5 = EntitlementDao2.this.converter.toTimestamp(value.bundleJourneyUntil);
                if (_tmp_5 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_5.longValue());
                }
                Long _tmp_6 = EntitlementDao2.this.converter.toTimestamp(value.bundleTrafficUntil);
                if (_tmp_6 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_6.longValue());
                }
                Long _tmp_7 = EntitlementDao2.this.converter.toTimestamp(value.bundleRecyclingUntil);
                if (_tmp_7 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_7.longValue());
                }
                // no_ads_until is the last placeholder, 17. Adding a column needs a new index here
                // plus matching entries in the INSERT column list and in the SELECT of
                // getEntitlement.
                Long _tmp_8 = EntitlementDao2.this.converter.toTimestamp(value.noAdsUntil);
                if (_tmp_8 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_8.longValue());
                }
            }
        };
    }

    /**
     * Writes one Entitlement, replacing any row that has the same id.
     */
    @Override
    public void insert(Entitlement info) {
        // Room's guard against making this blocking call while a suspending transaction is open.
        this.database.assertNotSuspendingTransaction();
        // The transaction commits the single insert as a unit. If setTransactionSuccessful is not
        // reached before endTransaction, the write is rolled back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(info);
            this.database.setTransactionSuccessful();
        } finally {
            // Runs even when the adapter throws, so the transaction is always closed. The
            // exception then propagates after the rollback.
            this.database.endTransaction();
        }
    }

    /**
     * Returns the row with id 1, or null when no such row exists. Rows with any other id are never
     * read here.
     */
    @Override
    public Entitlement getEntitlement() {
        // The query has no bind arguments, hence the count of 0; the id is fixed in the SQL text
        // itself.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `entitlement`.`id` AS `id`, `entitlement`.`gold_yearly` AS `gold_yearly`, `entitlement`.`spendengeld_1_amount` AS `spendengeld_1_amount`, `entitlement`.`spendengeld_2_amount` AS `spendengeld_2_amount`, `entitlement`.`spendengeld_5_amount` AS `spendengeld_5_amount`, `entitlement`.`bundle_camping_amount` AS `bundle_camping_amount`, `entitlement`.`bundle_way_amount` AS `bundle_way_amount`, `entitlement`.`bundle_journey_amount` AS `bundle_journey_amount`, `entitlement`.`bundle_traffic_amount` AS `bundle_traffic_amount`, `entitlement`.`bundle_recycling_amount` AS `bundle_recycling_amount`, `entitlement`.`server_date_time` AS `server_date_time`, `entitlement`.`bundle_camping_until` AS `bundle_camping_until`, `entitlement`.`bundle_way_until` AS `bundle_way_until`, `entitlement`.`bundle_journey_until` AS `bundle_journey_until`, `entitlement`.`bundle_traffic_until` AS `bundle_traffic_until`, `entitlement`.`bundle_recycling_until` AS `bundle_recycling_until`, `entitlement`.`no_ads_until` AS `no_ads_until` from entitlement where id = 1", 0);
        this.database.assertNotSuspendingTransaction();
        // The cursor must be closed and the pooled statement released, which the finally block
        // does on every path, including exceptions.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each index lookup throws if its column is missing from the result, so a renamed
            // column fails immediately instead of reading the wrong data.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfGoldYearly = CursorUtil.getColumnIndexOrThrow(_cursor, "gold_yearly");
            int _cursorIndexOfSpendengeld1Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "spendengeld_1_amount");
            int _cursorIndexOfSpendengeld2Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "spendengeld_2_amount");
            int _cursorIndexOfSpendengeld5Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "spendengeld_5_amount");
            int _cursorIndexOfBundleCampingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_camping_amount");
            int _cursorIndexOfBundleWayAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_way_amount");
            int _cursorIndexOfBundleJourneyAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_journey_amount");
            int _cursorIndexOfBundleTrafficAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_traffic_amount");
            int _cursorIndexOfBundleRecyclingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_recycling_amount");
            Integer _tmp;
            Long serverDateTime;
            Long bundleCampingUntil;
            Long bundleWayUntil;
            Long _tmp_1;
            Long bundleJourneyUntil;
            Long _tmp_2;
            Long _tmp_3;
            // Stays null unless the cursor has a row, and that null is what callers receive when
            // no row has id 1.
            Entitlement _result = null;
            int _cursorIndexOfServerDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "server_date_time");
            int _cursorIndexOfBundleCampingUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_camping_until");
            int _cursorIndexOfBundleWayUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_way_until");
            int _cursorIndexOfBundleJourneyUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_journey_until");
            int _cursorIndexOfBundleTrafficUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_traffic_until");
            int _cursorIndexOfBundleRecyclingUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_recycling_until");
            int _cursorIndexOfNoAdsUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "no_ads_until");
            // Only the first row is read; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                Integer _tmp2 = null;
                if (_cursor.isNull(_cursorIndexOfGoldYearly)) {
                    _tmp = null;
                } else {
                    _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfGoldYearly));
                }
                // Any non-zero stored value reads as true, so 1 and 5 both give TRUE, 0 gives
                // FALSE, and NULL stays null.
                Boolean _tmpGoldYearly = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                Integer _tmpSpendengeld1Amount = _cursor.isNull(_cursorIndexOfSpendengeld1Amount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSpendengeld1Amount));
                Integer _tmpSpendengeld2Amount = _cursor.isNull(_cursorIndexOfSpendengeld2Amount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSpendengeld2Amount));
                Integer _tmpSpendengeld5Amount = _cursor.isNull(_cursorIndexOfSpendengeld5Amount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSpendengeld5Amount));
                Integer _tmpBundleCampingAmount = _cursor.isNull(_cursorIndexOfBundleCampingAmount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBundleCampingAmount));
                Integer _tmpBundleWayAmount = _cursor.isNull(_cursorIndexOfBundleWayAmount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBundleWayAmount));
                Integer _tmpBundleJourneyAmount = _cursor.isNull(_cursorIndexOfBundleJourneyAmount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBundleJourneyAmount));
                Integer _tmpBundleTrafficAmount = _cursor.isNull(_cursorIndexOfBundleTrafficAmount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBundleTrafficAmount));
                // _tmp2 stays null when the column is NULL, mirroring how bind wrote a null
                // bundleRecyclingAmount.
                if (!_cursor.isNull(_cursorIndexOfBundleRecyclingAmount)) {
                    _tmp2 = Integer.valueOf(_cursor.getInt(_cursorIndexOfBundleRecyclingAmount));
                }
                Integer _tmpBundleRecyclingAmount = _tmp2;
                // The Long locals carry shifted values: _tmp_3 holds server_date_time,
                // serverDateTime holds bundle_camping_until, bundleCampingUntil holds
                // bundle_way_until, and so on. When editing, follow the cursor index, not the
                // variable name.
                if (_cursor.isNull(_cursorIndexOfServerDateTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = Long.valueOf(_cursor.getLong(_cursorIndexOfServerDateTime));
                }
                // The converter turns each stored Long, or null, back into a ZonedDateTime,
                // reversing what toTimestamp did in bind.
                ZonedDateTime serverDateTime2 = this.converter.toZonedDateTime(_tmp_3);
                if (_cursor.isNull(_cursorIndexOfBundleCampingUntil)) {
                    serverDateTime = null;
                } else {
                    serverDateTime = Long.valueOf(_cursor.getLong(_cursorIndexOfBundleCampingUntil));
                }
                ZonedDateTime bundleCampingUntil2 = this.converter.toZonedDateTime(serverDateTime);
                if (_cursor.isNull(_cursorIndexOfBundleWayUntil)) {
                    bundleCampingUntil = null;
                } else {
                    bundleCampingUntil = Long.valueOf(_cursor.getLong(_cursorIndexOfBundleWayUntil));
                }
                ZonedDateTime bundleWayUntil2 = this.converter.toZonedDateTime(bundleCampingUntil);
                if (_cursor.isNull(_cursorIndexOfBundleJourneyUntil)) {
                    bundleWayUntil = null;
                } else {
                    bundleWayUntil = Long.valueOf(_cursor.getLong(_cursorIndexOfBundleJourneyUntil));
                }
                ZonedDateTime bundleJourneyUntil2 = this.converter.toZonedDateTime(bundleWayUntil);
                if (_cursor.isNull(_cursorIndexOfBundleTrafficUntil)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = Long.valueOf(_cursor.getLong(_cursorIndexOfBundleTrafficUntil));
                }
                ZonedDateTime bundleTrafficUntil2 = this.converter.toZonedDateTime(_tmp_1);
                if (_cursor.isNull(_cursorIndexOfBundleRecyclingUntil)) {
                    bundleJourneyUntil = null;
                } else {
                    bundleJourneyUntil = Long.valueOf(_cursor.getLong(_cursorIndexOfBundleRecyclingUntil));
                }
                ZonedDateTime bundleRecyclingUntil2 = this.converter.toZonedDateTime(bundleJourneyUntil);
                if (_cursor.isNull(_cursorIndexOfNoAdsUntil)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = Long.valueOf(_cursor.getLong(_cursorIndexOfNoAdsUntil));
                }
                // Constructor arguments follow the column order of the SELECT. The last argument
                // converts no_ads_until inline from _tmp_2.
                _result = new Entitlement(_tmpId, _tmpGoldYearly, _tmpSpendengeld1Amount, _tmpSpendengeld2Amount, _tmpSpendengeld5Amount, _tmpBundleCampingAmount, _tmpBundleWayAmount, _tmpBundleJourneyAmount, _tmpBundleTrafficAmount, _tmpBundleRecyclingAmount, serverDateTime2, bundleCampingUntil2, bundleWayUntil2, bundleJourneyUntil2, bundleTrafficUntil2, bundleRecyclingUntil2, this.converter.toZonedDateTime(_tmp_2));
            }
            return _result;
        } finally {
            // Close the cursor, then release the statement. Release returns the statement to
            // Room's pool for reuse, so it must not be touched afterwards.
            _cursor.close();
            _statement.release();
        }
    }
}
