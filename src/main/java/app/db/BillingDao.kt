/*
 * Contract for listing, storing and removing Billing rows, implemented by BillingDao_Impl.
 */
package app.db

import app.model.Billing

interface BillingDao {
    fun getAll(): List<Billing>
    fun insert(billing: Billing)
    fun delete(billing: Billing)
}
