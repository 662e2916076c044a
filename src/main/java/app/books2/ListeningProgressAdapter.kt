/*
 * Converts an AudioDocumentPosition to and from the fields listenedAt, seconds and trackNumber.
 * The timestamp goes through TimestampAdapter as a ZonedDate and both counts go through
 * IntAdapter. fromJson accepts the three names in any order, while toJson always writes them as
 * listenedAt, seconds, trackNumber.
 */
package app.books2

import af.TimestampAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import lanvivan.reading.ZonedDate
import json.JsonWriter2

object ListeningProgressAdapter : Adapter<AudioDocumentPosition> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioDocumentPosition {
        var listenedAt: ZonedDate? = null
        var seconds: Int? = null
        var trackNumber: Int? = null

        // For example, {"seconds": 90, "trackNumber": 3, "listenedAt": …} fills all three locals
        // whatever their order, and the loop stops at the object's end.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> listenedAt = TimestampAdapter.fromJson(reader, customScalarAdapters)
                1 -> seconds = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> trackNumber = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required; any missing one makes its !! throw NullPointerException.
        return AudioDocumentPosition(listenedAt = listenedAt!!, seconds = seconds!!, trackNumber = trackNumber!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AudioDocumentPosition) {
        writer.name("listenedAt")
        TimestampAdapter.toJson(writer, customScalarAdapters, value.listenedAt)
        writer.name("seconds")
        IntAdapter.toJson(writer, customScalarAdapters, value.seconds)
        writer.name("trackNumber")
        IntAdapter.toJson(writer, customScalarAdapters, value.trackNumber)
    }

    private val responseNames = listOf("listenedAt", "seconds", "trackNumber")
}
