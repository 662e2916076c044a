/*
 * Reads the dark shortcut fragment's colors. A first pass reads __typename; then a rewind and a
 * second pass let ValuesAdapter read the same object as the color fragment. toJson writes
 * __typename and then the fragment's fields into one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The dark shortcut background colors: __typename, then the same object again as the color fragment.
 */
object DarkShortcutColorsAdapter : Adapter<DarkShortcutFragment.Colors> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DarkShortcutFragment.Colors {
        var typename: String? = null
        // Each __typename match overwrites typename, and any other result ends the loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Rewinding lets ValuesAdapter read the object again from its first field.
        reader.rewind()
        val colorFragment = ValuesAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException if the key never appeared.
        return DarkShortcutFragment.Colors(
            __typename = typename!!,
            colorFragment = colorFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DarkShortcutFragment.Colors,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name comes before the fragment, so its fields join the current object.
        ValuesAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
}
