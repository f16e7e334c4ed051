package app.model

import java.time.ZonedDateTime

/**
 * The id defaults to 1, as in User. Every other field is nullable, so null stays distinct from
 * zero, false or a past date.
 */
data class Entitlement (
    val id: Long = 1,
    var goldYearly: Boolean? = null,
    var spendengeld1Amount: Int? = null,
    var spendengeld2Amount: Int? = null,
    var spendengeld5Amount: Int? = null,
    var bundleCampingAmount: Int? = null,
    var bundleWayAmount: Int? = null,
    var bundleJourneyAmount: Int? = null,
    var bundleTrafficAmount: Int? = null,
    var bundleRecyclingAmount: Int? = null,
    var serverDateTime: ZonedDateTime? = null,
    var bundleCampingUntil: ZonedDateTime? = null,
    var bundleWayUntil: ZonedDateTime? = null,
    var bundleJourneyUntil: ZonedDateTime? = null,
    var bundleTrafficUntil: ZonedDateTime? = null,
    var bundleRecyclingUntil: ZonedDateTime? = null,
    var noAdsUntil: ZonedDateTime? = null
)
