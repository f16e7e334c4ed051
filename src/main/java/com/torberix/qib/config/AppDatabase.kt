package com.torberix.qib.config

import androidx.room.RoomDatabase
import app.db.BillingDao
import app.db.EntitlementDao
import app.db.FeatureDao
import app.db.LayerDao2
import app.db.UserDao

/**
 * Room supplies the concrete class and the DAO instances these abstract accessors return.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun bookmarkDao(): BillingDao
    abstract fun historyDao(): EntitlementDao
    abstract fun favoriteDao(): FeatureDao
    abstract fun settingDao(): LayerDao2
    abstract fun noteDao(): UserDao
}
