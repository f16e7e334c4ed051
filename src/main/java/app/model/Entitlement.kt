/*
 * Holds one record of entitlements: spendengeld and bundle amounts, bundle and no-ads end times,
 * and a server timestamp.
 */
package app.model

import java.time.ZonedDateTime

/**
 * id defaults to 1, so records built without one share that id. Every amount and time starts null,
 * which keeps "unset" apart from zero.
 */
data class Entitlement (
    @JvmField
    val id: Long = 1,
    @JvmField
    var goldYearly: Boolean? = null,
    @JvmField
    var spendengeld1Amount: Int? = null,
    @JvmField
    var spendengeld2Amount: Int? = null,
    @JvmField
    var spendengeld5Amount: Int? = null,
    @JvmField
    var bundleCampingAmount: Int? = null,
    @JvmField
    var bundleWayAmount: Int? = null,
    @JvmField
    var bundleJourneyAmount: Int? = null,
    @JvmField
    var bundleTrafficAmount: Int? = null,
    @JvmField
    var bundleRecyclingAmount: Int? = null,
    @JvmField
    var serverDateTime: ZonedDateTime? = null,
    @JvmField
    var bundleCampingUntil: ZonedDateTime? = null,
    @JvmField
    var bundleWayUntil: ZonedDateTime? = null,
    @JvmField
    var bundleJourneyUntil: ZonedDateTime? = null,
    @JvmField
    var bundleTrafficUntil: ZonedDateTime? = null,
    @JvmField
    var bundleRecyclingUntil: ZonedDateTime? = null,
    @JvmField
    var noAdsUntil: ZonedDateTime? = null
)
