/*
 * Implemented by PositionDao_Impl. insertAndReturnId returns the key the stored row received.
 */
package app.db

import app.model.Position

/**
 * Access to the Position table.
 */
interface PositionDao {
    fun getAll(): List<Position>
    fun insertAndReturnId(position: Position): Long
    fun deleteAll()
}
