/*
 * Converts a RichTextItem.DarkColor to and from JSON by pairing its __typename with colorFields,
 * which AvailabilityFragmentAdapter parses. Parsing takes two passes over one object: the loop
 * picks out __typename, rewind returns to the object's start, and the fragment adapter reads its
 * own fields from there. Writing appends the fragment's fields after __typename in the same
 * object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ColorsTypedAdapter : Adapter<RichTextItem.DarkColor> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RichTextItem.DarkColor {
        var typename: String? = null

        // Any result other than 0 ends the scan. Without __typename, the !! in the constructor
        // call below throws.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        val colorFields = AvailabilityFragmentAdapter.fromJson(reader, customScalarAdapters)
        return RichTextItem.DarkColor(
            __typename = typename!!,
            colorFields = colorFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RichTextItem.DarkColor) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RichTextItem.DarkColor) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        AvailabilityFragmentAdapter.writeValue(writer, customScalarAdapters, value.colorFields)
    }
}
