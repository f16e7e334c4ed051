/*
 * Converts between epoch milliseconds and java.time values, using App.Companion.getZoneId() for
 * every zone-dependent step; null maps to null in both directions. A ZonedDateTime keeps its
 * instant exactly, while a LocalDateTime passes through that zone, so its stored millis depend on
 * the zone.
 */
package app.dispatch;

import com.torberix.qib.App;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;

/**
 * Converts the database's epoch milliseconds to and from date-times in the app's zone.
 */
public final class DateConverter {

    public Long toTimestamp(ZonedDateTime time) {
        return time == null ? null : time.toInstant().toEpochMilli();
    }

    public ZonedDateTime toZonedDateTime(Long value) {
        return value == null ? null : Instant.ofEpochMilli(value).atZone(App.Companion.getZoneId());
    }

    public Long toTimestamp(LocalDateTime time) {
        // atZone moves a time inside a daylight-saving gap forward and takes the earlier offset in
        // an overlap, so toLocalDateTime may not return the same wall time.
        return time == null ? null : time.atZone(App.Companion.getZoneId()).toInstant().toEpochMilli();
    }

    public LocalDateTime toLocalDateTime(Long value) {
        return value == null ? null : LocalDateTime.ofInstant(Instant.ofEpochMilli(value), App.Companion.getZoneId());
    }
}
