/*
 * Pairs billing-library SkuDetails with a flag for whether it is owned.
 */
package app.model

import com.android.billingclient.api.SkuDetails

data class Product(
    var skuDetails : SkuDetails,
    var owned : Boolean
)
