package app.model

/**
 * A purchase as the backend confirms it on app/v1/user-transaction. purchaseTime is kept as the
 * ISO text that was sent.
 */
data class UserTransaction(
    @JvmField var orderId: String = "",
    @JvmField var packageName: String? = null,
    @JvmField var appInstanceId: String? = null,
    @JvmField var productId: String? = null,
    @JvmField var purchaseTime: String? = null,
    @JvmField var purchaseToken: String? = null,
    @JvmField var originalJson: String? = null,
    @JvmField var signature: String? = null,
    @JvmField var priceCurrencyCode: String? = null,
    @JvmField var priceAmountMicros: Long? = null,
    @JvmField var skuType: String? = null
)
