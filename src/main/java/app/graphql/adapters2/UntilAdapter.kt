/*
 * Converts TimelineCallbacks to and from a JSON object with one key, until. Its value is kept
 * untyped through AnyAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object UntilAdapter : Adapter<TimelineCallbacks> {
    private val RESPONSE_NAMES = listOf("until")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimelineCallbacks {
        var until: Any? = null
        // AnyAdapter reads whatever JSON value sits under until. If the key repeats, the last
        // value is kept.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            until = AnyAdapter.fromJson(reader, customScalarAdapters)
        }
        // Without an until key the local stays null and !! throws NullPointerException.
        return TimelineCallbacks(
            until = until!!,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TimelineCallbacks) {
        writer.name("until"); AnyAdapter.toJson(writer, customScalarAdapters, value.until)
    }
}
