/*
 * Converts between ZonedDate and timestamp strings with milliseconds and a numeric offset, sharing
 * one SimpleDateFormat. SimpleDateFormat is not thread-safe and toJson changes its zone, so every
 * use locks on it. Parsed values get the device's default zone rather than the offset in the text.
 */
package app.apollo.adapter

import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object TimestampAdapter : Adapter<ZonedDate> {
    /**
     * XXX reads and writes offsets like +03:00 or Z; text without the milliseconds part does not
     * match the pattern.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH)

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZonedDate {
        val value = reader.nextString()!!
        return requireNotNull(synchronized(formatter) { formatter.parse(value) }) {
            "Parse DateTime failed for value $value"
        }.let {
            // The instant is kept but the zone is replaced: "…T10:00:00.000+00:00" read on a
            // +02:00 device is later written as 12:00:00.000+02:00.
            ZonedDate(zoneId = TimeZone.getDefault().id, date = it)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZonedDate
    ) {
        val text = synchronized(formatter) {
            // Set inside the lock so another call can't change the zone before format runs; an
            // unknown zoneId falls back to GMT.
            formatter.timeZone = TimeZone.getTimeZone(value.zoneId)
            formatter.format(value.date)
        }
        writer.value(text)
    }
}
