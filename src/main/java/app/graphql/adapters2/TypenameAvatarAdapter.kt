/*
 * Converts a Plaque to and from JSON. The __typename string is read first, then the reader is
 * rewound and MetaColorItemsAdapter parses the same object into plaqueContainer.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
)
object TypenameAvatarAdapter : Adapter<Plaque> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Plaque {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without the rewind, any fields passed while searching for __typename would be missing
        // for MetaColorItemsAdapter.
        reader.rewind()
        val plaqueContainer = MetaColorItemsAdapter.fromJson(reader, customScalarAdapters)
        return Plaque(
            typename = __typename!!,
            plaqueContainer = plaqueContainer
        )
    }

    /**
     * Both writes go into the same object the caller opened, so MetaColorItemsAdapter adds its
     * fields after __typename rather than under a nested key.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Plaque) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        MetaColorItemsAdapter.toJson(writer, customScalarAdapters, value.plaqueContainer)
    }
}
