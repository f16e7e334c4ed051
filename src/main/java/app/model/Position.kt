package app.model

import java.time.ZonedDateTime

/**
 * By default, time is the moment of construction in the system zone, and coordinates are 0.0.
 */
data class Position(
    var id: Long = 0,
    var time: ZonedDateTime = ZonedDateTime.now(),
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
