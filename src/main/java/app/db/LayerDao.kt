/*
 * Implemented by LayerDao_Impl. findByName returns null when no layer matches.
 */
package app.db

import app.model.Layer

/**
 * Access to the layer table.
 */
interface LayerDao {
    fun insertAndReturnId(layer: Layer): Long
    fun findByName(name: String?): Layer?
    fun update(layer: Layer)
}
