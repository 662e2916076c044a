/*
 * Converts ShortcutFragment.Colors to and from JSON by reading only __typename itself and handing
 * the whole object to ValuesAdapter for the color data. Reading makes two passes over the same
 * object, so the reader must support rewind.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ColorWrapperAdapter : Adapter<ShortcutFragment.Colors> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = run {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewinds to the start of the object so that ValuesAdapter reads it from the first field,
        // including fields the loop above already consumed.
        reader.rewind()
        val colorFragment = ValuesAdapter.fromJson(reader, customScalarAdapters)
        // The typename!! step throws NullPointerException when the object had no __typename.
        ShortcutFragment.Colors(
            __typename = typename!!,
            colorFragment = colorFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShortcutFragment.Colors) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ValuesAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
}
