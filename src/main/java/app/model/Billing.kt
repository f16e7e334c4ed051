package app.model

import java.time.LocalDateTime

/**
 * Each default for created and updated reads the clock on its own, so the two times can differ
 * slightly on a new record.
 */
data class Billing (
    var orderId: String = "",
    var created: LocalDateTime = LocalDateTime.now(),
    var updated: LocalDateTime = LocalDateTime.now(),      // Datum der letzten Bearbeitung
    var packageName: String? = null,
    var productId: String? = null,
    var purchaseTime: LocalDateTime? = null,
    var autoRenewing: Boolean? = null,
    var purchaseToken: String? = null,
    var signature: String? = null,
    var originalJson: String? = null,
    var acknowledged: Boolean? = null,
    var purchaseState: Int? = null,
    var priceCurrencyCode: String? = null,
    var priceAmountMicros: Long? = null,
    var skuType: String? = null
)
