/*
 * Implements the Room database subclass: it builds the SQLite open helper whose delegate creates,
 * drops, opens and validates six tables, and it hands out DAO instances that are each built
 * lazily. On every open, RoomOpenHelper checks the identity hash stored in room_master_table
 * against the expected one, runs migrations or validation as needed, and then calls onOpen. onOpen
 * stores the database handle and starts the invalidation tracker, so DAO queries can observe table
 * changes. The DAO accessors share the instance lock for one-time construction, and clearAllTables
 * empties every table in one transaction away from the main thread.
 */
package com.torberix.qib.config;

import android.content.Context;

import app.db.BillingDao;
import app.db.BillingDao_Impl;
import app.db.EntitlementDao;
import app.db.EntitlementDao2;
import app.db.LayerDao;
import app.db.LayerDao_Impl;
import app.db.PositionDao;
import app.db.PositionDao_Impl;
import app.db.UserDao;
import app.db.UserDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete database object; each DAO field below caches the instance its accessor returns, so
 * callers reuse one DAO per field for the life of this database object.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Fields are volatile so the unlocked first read in each accessor sees a fully constructed DAO
   * once another thread has assigned it inside the synchronized block.
   */
  public volatile BillingDao billingDao;

  public volatile EntitlementDao entitlementDao;

  public volatile LayerDao featureDao;

  /**
   * Declared with the concrete LayerDao_Impl type, which is also the return type of layerDao().
   */
  public volatile LayerDao_Impl layerDao;

  public volatile PositionDao positionDao;

  public volatile UserDao userDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) sets schema version 2; the two strings passed after the delegate are the
    // identity hash and the legacy hash that RoomOpenHelper compares with the value stored in
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // billing is keyed by the text order_id; only order_id, created and updated are NOT NULL,
        // and this column set must stay in step with _columnsBilling in onValidateSchema or the
        // next open reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `billing` (`order_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `package_name` TEXT, `product_id` TEXT, `purchase_time` INTEGER, `auto_renewing` INTEGER, `purchase_token` TEXT, `signature` TEXT, `original_json` TEXT, `acknowledged` INTEGER, `purchase_state` INTEGER, `price_currency_code` TEXT, `price_amount_micros` INTEGER, `sku_type` TEXT, PRIMARY KEY(`order_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `entitlement` (`id` INTEGER NOT NULL, `gold_yearly` INTEGER, `spendengeld_1_amount` INTEGER, `spendengeld_2_amount` INTEGER, `spendengeld_5_amount` INTEGER, `bundle_camping_amount` INTEGER, `bundle_way_amount` INTEGER, `bundle_journey_amount` INTEGER, `bundle_traffic_amount` INTEGER, `bundle_recycling_amount` INTEGER, `server_date_time` INTEGER, `bundle_camping_until` INTEGER, `bundle_way_until` INTEGER, `bundle_journey_until` INTEGER, `bundle_traffic_until` INTEGER, `bundle_recycling_until` INTEGER, `no_ads_until` INTEGER, PRIMARY KEY(`id`))");
        // AUTOINCREMENT ids in feature, layer and Position mean SQLite does not reuse the id of a
        // deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `name` TEXT, `color` TEXT, `icon` TEXT, `bbox` TEXT, `properties` TEXT, `geometry_type` TEXT, `coordinates` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `layer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `visible` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Position` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `app_instance_id` TEXT, `email` TEXT, `feedbackId` INTEGER, `newsId` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table holds one row, id 42, carrying the schema identity hash that later
        // opens compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites row 42 rather than adding a second row, so recreating the
        // tables leaves exactly one stored hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c747af2148fedb83431db17ee13dfad9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `billing`");
        _db.execSQL("DROP TABLE IF EXISTS `entitlement`");
        _db.execSQL("DROP TABLE IF EXISTS `feature`");
        _db.execSQL("DROP TABLE IF EXISTS `layer`");
        _db.execSQL("DROP TABLE IF EXISTS `Position`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        // The loop only calls Objects.requireNonNull on each callback, so a null entry throws
        // NullPointerException and no callback method is invoked.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first so the invalidation tracker and later queries work against
        // this same connection.
        mDatabase = _db;
        // Prepares change tracking on this connection; it runs before user callbacks so they see a
        // database that is already being tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // User callbacks receive onOpen in list order, after tracking is set up.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migration steps alter tables, so those triggers cannot
        // fire against a half-migrated schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type affinity, notNull, primary-key position, default value
        // and created-from; for example order_id is TEXT, notNull true, position 1, matching
        // PRIMARY KEY(`order_id`), while nullable columns carry false and 0.
        final HashMap<String, TableInfo.Column> _columnsBilling = new HashMap<String, TableInfo.Column>(15);
        _columnsBilling.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 1, null, 1));
        _columnsBilling.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsBilling.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsBilling.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, 1));
        _columnsBilling.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, 1));
        _columnsBilling.put("purchase_time", new TableInfo.Column("purchase_time", "INTEGER", false, 0, null, 1));
        _columnsBilling.put("auto_renewing", new TableInfo.Column("auto_renewing", "INTEGER", false, 0, null, 1));
        _columnsBilling.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", false, 0, null, 1));
        _columnsBilling.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, 1));
        _columnsBilling.put("original_json", new TableInfo.Column("original_json", "TEXT", false, 0, null, 1));
        _columnsBilling.put("acknowledged", new TableInfo.Column("acknowledged", "INTEGER", false, 0, null, 1));
        _columnsBilling.put("purchase_state", new TableInfo.Column("purchase_state", "INTEGER", false, 0, null, 1));
        _columnsBilling.put("price_currency_code", new TableInfo.Column("price_currency_code", "TEXT", false, 0, null, 1));
        _columnsBilling.put("price_amount_micros", new TableInfo.Column("price_amount_micros", "INTEGER", false, 0, null, 1));
        _columnsBilling.put("sku_type", new TableInfo.Column("sku_type", "TEXT", false, 0, null, 1));
        // Foreign-key and index sets are empty, so an index added to this table in the database
        // file alone makes equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBilling = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBilling = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBilling = new TableInfo("billing", _columnsBilling, _foreignKeysBilling, _indicesBilling);
        final TableInfo _existingBilling = TableInfo.read(_db, "billing");
        // Tables are checked in a fixed order, so the message names only the first table that
        // differs even when several do.
        if (!_infoBilling.equals(_existingBilling)) {
          return new RoomOpenHelper.ValidationResult(false, "billing(com.torberix.qib.domain.Billing).\n"
                  + " Expected:\n" + _infoBilling + "\n"
                  + " Found:\n" + _existingBilling);
        }
        // Sized to the 17 entitlement columns; only id is NOT NULL, so every other value may be
        // stored as null.
        final HashMap<String, TableInfo.Column> _columnsEntitlement = new HashMap<String, TableInfo.Column>(17);
        _columnsEntitlement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEntitlement.put("gold_yearly", new TableInfo.Column("gold_yearly", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("spendengeld_1_amount", new TableInfo.Column("spendengeld_1_amount", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("spendengeld_2_amount", new TableInfo.Column("spendengeld_2_amount", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("spendengeld_5_amount", new TableInfo.Column("spendengeld_5_amount", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("bundle_camping_amount", new TableInfo.Column("bundle_camping_amount", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("bundle_way_amount", new TableInfo.Column("bundle_way_amount", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("bundle_journey_amount", new TableInfo.Column("bundle_journey_amount", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("bundle_traffic_amount", new TableInfo.Column("bundle_traffic_amount", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("bundle_recycling_amount", new TableInfo.Column("bundle_recycling_amount", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("server_date_time", new TableInfo.Column("server_date_time", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("bundle_camping_until", new TableInfo.Column("bundle_camping_until", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("bundle_way_until", new TableInfo.Column("bundle_way_until", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("bundle_journey_until", new TableInfo.Column("bundle_journey_until", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("bundle_traffic_until", new TableInfo.Column("bundle_traffic_until", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("bundle_recycling_until", new TableInfo.Column("bundle_recycling_until", "INTEGER", false, 0, null, 1));
        _columnsEntitlement.put("no_ads_until", new TableInfo.Column("no_ads_until", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntitlement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntitlement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntitlement = new TableInfo("entitlement", _columnsEntitlement, _foreignKeysEntitlement, _indicesEntitlement);
        final TableInfo _existingEntitlement = TableInfo.read(_db, "entitlement");
        if (!_infoEntitlement.equals(_existingEntitlement)) {
          return new RoomOpenHelper.ValidationResult(false, "entitlement(com.torberix.qib.domain.Entitlement).\n"
                  + " Expected:\n" + _infoEntitlement + "\n"
                  + " Found:\n" + _existingEntitlement);
        }
        final HashMap<String, TableInfo.Column> _columnsFeature = new HashMap<String, TableInfo.Column>(10);
        // id is declared INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, so it is expected here with
        // notNull true and primary-key position 1.
        _columnsFeature.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFeature.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsFeature.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsFeature.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFeature.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsFeature.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsFeature.put("bbox", new TableInfo.Column("bbox", "TEXT", false, 0, null, 1));
        _columnsFeature.put("properties", new TableInfo.Column("properties", "TEXT", false, 0, null, 1));
        _columnsFeature.put("geometry_type", new TableInfo.Column("geometry_type", "TEXT", false, 0, null, 1));
        _columnsFeature.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeature = new TableInfo("feature", _columnsFeature, _foreignKeysFeature, _indicesFeature);
        final TableInfo _existingFeature = TableInfo.read(_db, "feature");
        if (!_infoFeature.equals(_existingFeature)) {
          return new RoomOpenHelper.ValidationResult(false, "feature(com.torberix.qib.domain.Feature).\n"
                  + " Expected:\n" + _infoFeature + "\n"
                  + " Found:\n" + _existingFeature);
        }
        final HashMap<String, TableInfo.Column> _columnsLayer = new HashMap<String, TableInfo.Column>(3);
        _columnsLayer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLayer.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLayer.put("visible", new TableInfo.Column("visible", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayer = new TableInfo("layer", _columnsLayer, _foreignKeysLayer, _indicesLayer);
        final TableInfo _existingLayer = TableInfo.read(_db, "layer");
        if (!_infoLayer.equals(_existingLayer)) {
          return new RoomOpenHelper.ValidationResult(false, "layer(com.torberix.qib.domain.Layer).\n"
                  + " Expected:\n" + _infoLayer + "\n"
                  + " Found:\n" + _existingLayer);
        }
        final HashMap<String, TableInfo.Column> _columnsPosition = new HashMap<String, TableInfo.Column>(4);
        // Position keeps its capital P; TableInfo.read and the comparison use this exact name, as
        // do the drop, delete and tracker calls.
        _columnsPosition.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPosition.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        // latitude and longitude are REAL NOT NULL, so a stored row never has a null coordinate.
        _columnsPosition.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsPosition.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPosition = new TableInfo("Position", _columnsPosition, _foreignKeysPosition, _indicesPosition);
        final TableInfo _existingPosition = TableInfo.read(_db, "Position");
        if (!_infoPosition.equals(_existingPosition)) {
          return new RoomOpenHelper.ValidationResult(false, "Position(com.torberix.qib.domain.Position).\n"
                  + " Expected:\n" + _infoPosition + "\n"
                  + " Found:\n" + _existingPosition);
        }
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(5);
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUsers.put("app_instance_id", new TableInfo.Column("app_instance_id", "TEXT", false, 0, null, 1));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUsers.put("feedbackId", new TableInfo.Column("feedbackId", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("newsId", new TableInfo.Column("newsId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.torberix.qib.domain.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Reached only after all six tables matched; the null message is unused for a valid
        // result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c747af2148fedb83431db17ee13dfad9", "a4094ce3a7a0096fa0efbe282b50bc6e");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A configuration without a context cannot build a helper, so it fails here with
    // IllegalArgumentException before any factory call.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured factory is expected to be the framework one.
    final FrameworkSQLiteOpenHelperFactory _factory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
    // The name comes straight from the configuration; with the framework helper a null name gives
    // an in-memory database instead of a file.
    return _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "billing","entitlement","feature","layer","Position","users");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BillingDao.class, Collections.emptyList());
    _typeConvertersMap.put(EntitlementDao.class, Collections.emptyList());
    _typeConvertersMap.put(PositionDao.class, Collections.emptyList());
    _typeConvertersMap.put(LayerDao.class, Collections.emptyList());
    _typeConvertersMap.put(LayerDao_Impl.class, Collections.emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public BillingDao billingDao() {
    if (billingDao != null) {
      return billingDao;
    } else {
      synchronized(this) {
        // The recheck matters because another thread may have assigned the field while this one
        // waited for the lock.
        if(billingDao == null) {
          billingDao = new BillingDao_Impl(this);
        }
        return billingDao;
      }
    }
  }

  @Override
  public EntitlementDao entitlementDao() {
    if (entitlementDao != null) {
      return entitlementDao;
    } else {
      synchronized(this) {
        if(entitlementDao == null) {
          // The entitlement accessor builds an EntitlementDao2 and caches it in the entitlementDao
          // field.
          entitlementDao = new EntitlementDao2(this);
        }
        return entitlementDao;
      }
    }
  }

  @Override
  public LayerDao featureDao() {
    if (featureDao != null) {
      return featureDao;
    } else {
      synchronized(this) {
        if(featureDao == null) {
          // featureDao and layerDao each keep their own LayerDao_Impl, so the two accessors return
          // two distinct objects, each made once.
          featureDao = new LayerDao_Impl(this);
        }
        return featureDao;
      }
    }
  }

  @Override
  public LayerDao_Impl layerDao() {
    if (layerDao != null) {
      return layerDao;
    } else {
      synchronized(this) {
        if(layerDao == null) {
          layerDao = new LayerDao_Impl(this);
        }
        return layerDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          // UserDao_Impl receives this database and is created at most once per database object.
          userDao = new UserDao_Impl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public PositionDao positionDao() {
    if (positionDao != null) {
      return positionDao;
    } else {
      synchronized(this) {
        if(positionDao == null) {
          // Same pattern as the other accessors; every accessor locks on this, so a slow
          // construction briefly blocks first calls to the other accessors.
          positionDao = new PositionDao_Impl(this);
        }
        return positionDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed in the
    // database configuration.
    super.assertNotMainThread();
    // Opening the writable database here may first trigger creation or migration through the open
    // helper above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction starts inside try so that endTransaction in finally always runs, and it
      // rolls back if a delete throws before setTransactionSuccessful.
      super.beginTransaction();
      // DELETE removes rows but leaves AUTOINCREMENT counters in sqlite_sequence, so new ids in
      // feature, layer and Position continue above the old highest value.
      _db.execSQL("DELETE FROM `billing`");
      _db.execSQL("DELETE FROM `entitlement`");
      _db.execSQL("DELETE FROM `feature`");
      _db.execSQL("DELETE FROM `layer`");
      _db.execSQL("DELETE FROM `Position`");
      _db.execSQL("DELETE FROM `users`");
      super.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached; otherwise the deletes are undone and
      // the exception propagates.
      super.endTransaction();
    }
  }
}
