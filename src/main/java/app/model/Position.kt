/*
 * Records one timestamped coordinate; defaults are id 0, now, and 0.0/0.0.
 */
package app.model

import java.time.ZonedDateTime

data class Position(
    @JvmField
    var id: Long = 0,
    @JvmField
    var time: ZonedDateTime = ZonedDateTime.now(),
    @JvmField
    var latitude: Double = 0.0,
    @JvmField
    var longitude: Double = 0.0
)
