/*
 * Maps a PlaqueDefinitions.WidgetsLevel to and from JSON, keeping the object's __typename
 * alongside a widgets-level value that WidgetDataAdapter builds from the very same object.
 * fromJson must rewind between the two reads. write puts __typename first, then passes the value
 * to WidgetDataAdapter.toJson.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ColorSettingsWrapperAdapter : Adapter<PlaqueDefinitions.WidgetsLevel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueDefinitions.WidgetsLevel {
        var __typename: String? = null
        // If the key repeats, only the last __typename value is kept; the loop ends once
        // selectName returns anything other than 0.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Go back to the start of the object so the fragment adapter reads it too
        reader.rewind()
        val plaqueWidgetsLevel = WidgetDataAdapter.fromJson(reader, customScalarAdapters)
        // Fails with NullPointerException when no __typename was found.
        return PlaqueDefinitions.WidgetsLevel(__typename!!, plaqueWidgetsLevel)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueDefinitions.WidgetsLevel) {
        write(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES = listOf("__typename")

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueDefinitions.WidgetsLevel) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        WidgetDataAdapter.toJson(writer, customScalarAdapters, value.plaqueWidgetsLevel)
    }
}
