/*
 * Holds one purchase record keyed by orderId, with creation and last-edit timestamps and nullable
 * purchase details.
 */
package app.model

import java.time.LocalDateTime

data class Billing (
    @JvmField
    var orderId: String = "",
    @JvmField
    var created: LocalDateTime = LocalDateTime.now(),
    @JvmField
    var updated: LocalDateTime = LocalDateTime.now(),      // Datum der letzten Bearbeitung
    @JvmField
    var packageName: String? = null,
    @JvmField
    var productId: String? = null,
    @JvmField
    var purchaseTime: LocalDateTime? = null,
    @JvmField
    var autoRenewing: Boolean? = null,
    @JvmField
    var purchaseToken: String? = null,
    @JvmField
    var signature: String? = null,
    @JvmField
    var originalJson: String? = null,
    @JvmField
    var acknowledged: Boolean? = null,
    @JvmField
    var purchaseState: Int? = null,
    @JvmField
    var priceCurrencyCode: String? = null,
    @JvmField
    var priceAmountMicros: Long? = null,
    @JvmField
    var skuType: String? = null
)
