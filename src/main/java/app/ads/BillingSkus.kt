/*
 * Lists the product IDs for one-time qibla purchases and for gold subscriptions.
 */
package app.ads

object BillingSkus {
    val qiblaProductIds =
        listOf("qibla_fuer_kim_1", "qibla_fuer_kim_2", "qibla_fuer_kim_5")
    val goldSubscriptionIds =
        listOf("gold_monthly",     "gold_yearly")

    val qiblaPurchaseIds =
        listOf("qibla_fuer_kim_1", "qibla_fuer_kim_2", "qibla_fuer_kim_5")
}
