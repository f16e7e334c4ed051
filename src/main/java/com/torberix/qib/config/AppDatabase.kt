/*
 * Declares the Room database's DAO accessors as abstract getters, one per DAO type.
 */
package com.torberix.qib.config

import androidx.room.RoomDatabase
import app.db.BillingDao
import app.db.EntitlementDao
import app.db.LayerDao
import app.db.LayerDao_Impl
import app.db.PositionDao
import app.db.UserDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun billingDao(): BillingDao
    abstract fun entitlementDao(): EntitlementDao
    /**
     * featureDao returns the LayerDao type, while layerDao returns the LayerDao_Impl class itself.
     */
    abstract fun featureDao(): LayerDao
    abstract fun layerDao(): LayerDao_Impl
    abstract fun positionDao(): PositionDao
    abstract fun userDao(): UserDao
}
