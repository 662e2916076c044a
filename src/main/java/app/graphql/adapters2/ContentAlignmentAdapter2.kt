/*
 * Converts between JSON and ContentAlignment, which carries one required horizontal alignment that
 * is delegated to HorizontalAlignmentAdapter. fromJson reads field names from an object that is
 * already open, and write emits the single field; toJson just forwards to write.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import graphql.adapters.HorizontalAlignmentAdapter

object ContentAlignmentAdapter2 : Adapter<ContentAlignment> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "horizontalContentAlignment"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentAlignment {
        var _horizontalContentAlignment: com.yandex.plus.core.graphql.type.HorizontalAlignment? = null
        while (true) {
            // Index 0 is horizontalContentAlignment; any other result, including reaching the end
            // of the object, ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _horizontalContentAlignment = HorizontalAlignmentAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // This throws NullPointerException if the field was absent or null, because the alignment
        // is required.
        return ContentAlignment(horizontalContentAlignment = _horizontalContentAlignment!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentAlignment) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentAlignment) {
        writer.name("horizontalContentAlignment")
        HorizontalAlignmentAdapter.write(writer, customScalarAdapters, value.horizontalContentAlignment)
    }
}
