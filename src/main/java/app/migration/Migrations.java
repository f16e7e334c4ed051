/*
 * Upgrades a Room database from schema version 1 to 2 by creating six tables: billing,
 * entitlement, feature, layer, Position and users. Each statement uses IF NOT EXISTS, so a table
 * already present keeps its columns and rows unchanged, and a second run creates nothing.
 */
package app.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema version 1 to 2: creates the tables of version 2 that are not there yet.
 */
public final class Migrations {
    public static final Migration MIGRATION = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // order_id is the primary key, so a second row with the same order id is rejected;
            // most purchase columns may be null.
            db.execSQL("CREATE TABLE IF NOT EXISTS `billing` (`order_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `package_name` TEXT, `product_id` TEXT, `purchase_time` INTEGER, `auto_renewing` INTEGER, `purchase_token` TEXT, `signature` TEXT, `original_json` TEXT, `acknowledged` INTEGER, `purchase_state` INTEGER, `price_currency_code` TEXT, `price_amount_micros` INTEGER, `sku_type` TEXT, PRIMARY KEY(`order_id`))");
            // Unlike feature, layer and Position, id here has no AUTOINCREMENT; every count and
            // date column may be null.
            db.execSQL("CREATE TABLE IF NOT EXISTS `entitlement` (`id` INTEGER NOT NULL, `gold_yearly` INTEGER, `spendengeld_1_amount` INTEGER, `spendengeld_2_amount` INTEGER, `spendengeld_5_amount` INTEGER, `bundle_camping_amount` INTEGER, `bundle_way_amount` INTEGER, `bundle_journey_amount` INTEGER, `bundle_traffic_amount` INTEGER, `bundle_recycling_amount` INTEGER, `server_date_time` INTEGER, `bundle_camping_until` INTEGER, `bundle_way_until` INTEGER, `bundle_journey_until` INTEGER, `bundle_traffic_until` INTEGER, `bundle_recycling_until` INTEGER, `no_ads_until` INTEGER, PRIMARY KEY(`id`))");
            // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
            db.execSQL("CREATE TABLE IF NOT EXISTS `feature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `name` TEXT, `color` TEXT, `icon` TEXT, `bbox` TEXT, `properties` TEXT, `geometry_type` TEXT, `coordinates` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `layer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `visible` INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `Position` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `app_instance_id` TEXT, `email` TEXT, `feedbackId` INTEGER, `newsId` INTEGER, PRIMARY KEY(`id`))");
        }
    };
}
