/*
 * Turns JSON into PlaqueWidgetsLevel.Element and back, holding the object's __typename next to a
 * widget value that WidgetAdapter decodes from the same object. The reader is used twice over one
 * object. The rewind between the __typename scan and WidgetAdapter is what lets the second pass
 * start at the first key.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IndentWrapperAdapter : Adapter<PlaqueWidgetsLevel.Element> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueWidgetsLevel.Element {
        var __typename: String? = null
        // Only "__typename" is selectable, so index 0 is the sole case that keeps the loop going.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Go back to the start of the object so the fragment adapter reads it too
        reader.rewind()
        val plaqueLevelElement = WidgetAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws if the scan never met __typename.
        return PlaqueWidgetsLevel.Element(__typename!!, plaqueLevelElement)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidgetsLevel.Element) {
        write(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES = listOf("__typename")

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidgetsLevel.Element) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        WidgetAdapter.toJson(writer, customScalarAdapters, value.plaqueLevelElement)
    }
}
