/*
 * Converts a ColorContainer TypedTextColor in two passes. It reads the required __typename, then
 * rewinds the reader so that ValuesAdapter can parse the same object into colorFragment.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.graphql.adapters2.ColorContainer.TypedTextColor
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

internal object TypedContentAdapter : Adapter<TypedTextColor> {
    private val FIELD_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedTextColor {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The rewind needs a buffered reader, so callers wrap this adapter in obj(true), as
        // TextStyleAdapter does. typename!! is checked only after ValuesAdapter has run, so a
        // missing __typename still lets the fragment parse before the throw.
        val colorFragment = ValuesAdapter.run {
            reader.rewind()
            fromJson(reader, customScalarAdapters)
        }
        return TypedTextColor(
            __typename = typename!!,
            colorFragment = colorFragment
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: TypedTextColor,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ValuesAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
}
