/*
 * Converts between epoch milliseconds and ZonedDate, pairing a Date with either the device's
 * default zone id or a given one.
 */
package app.sync2

import lanvivan.reading.ZonedDate
import java.util.Date
import java.util.TimeZone

object DateConverter {

    fun nowLocal(timestamp: Long): ZonedDate {
        return ZonedDate(TimeZone.getDefault().id, Date(timestamp))
    }

    fun atZone(timestamp: Long, zoneId: String): ZonedDate {
        return ZonedDate(zoneId, Date(timestamp))
    }

    fun toEpochMillis(zonedDate: ZonedDate): Long {
        return zonedDate.date.time
    }

}
