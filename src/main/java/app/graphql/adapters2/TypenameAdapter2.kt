/*
 * Reads and writes WidgetGroupWidth.OnFillWidth, which carries only its __typename. With no
 * fragment to parse, fromJson makes a single pass over the object and never rewinds the reader,
 * and writing emits just that one field.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameAdapter2 : Adapter<WidgetGroupWidth.OnFillWidth> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WidgetGroupWidth.OnFillWidth {
        var typename: String? = null

        // The loop leaves on any result other than 0, and typename!! below throws if __typename
        // was never read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return WidgetGroupWidth.OnFillWidth(
            __typename = typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WidgetGroupWidth.OnFillWidth) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writes one name/value pair into an object the caller has already opened.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WidgetGroupWidth.OnFillWidth) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    }
}
