/*
 * Contract for reading an Entitlement, which is null when there is none, and for inserting one.
 */
package app.db

import app.model.Entitlement

interface EntitlementDao {
    fun getEntitlement(): Entitlement?
    fun insert(info: Entitlement)
}
