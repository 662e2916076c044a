/*
 * Maps a LeftTopCorner to and from JSON. Its __typename is read by name, and then the reader is
 * rewound so CornerSettingsWithHeightFixAdapter can parse the same object's fields as
 * plaqueCorner. toJson mirrors this: it writes __typename and then the fragment's fields flat into
 * one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.graphql.adapters2.PlaqueShapeSettings.LeftTopCorner

internal object TypedObjectAdapter2 : Adapter<LeftTopCorner> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeftTopCorner {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the start of the same object
        reader.rewind()
        // The fragment parse runs before the __typename check below, so a missing __typename
        // throws NullPointerException only after the fragment has been read.
        val _plaqueCorner = CornerSettingsWithHeightFixAdapter.fromJson(reader, customScalarAdapters)
        return LeftTopCorner(
            __typename = _typename!!,
            plaqueCorner = _plaqueCorner
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LeftTopCorner) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No separate key is written for plaqueCorner, so its fields sit beside __typename.
        CornerSettingsWithHeightFixAdapter.toJson(writer, customScalarAdapters, value.plaqueCorner)
    }
}
