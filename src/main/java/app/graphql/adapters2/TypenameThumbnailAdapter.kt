/*
 * Converts an Until to and from JSON. __typename is read first, then UntilAdapter re-reads the
 * rewound object to build timeline.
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
object TypenameThumbnailAdapter : Adapter<Until> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Until {
        var __typename: String? = null
        while (true) {
            // selectName returns 0 only for the __typename key, and any other result stops the
            // search.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // UntilAdapter must start from the object's first field, not from wherever the loop
        // stopped.
        reader.rewind()
        val timeline = UntilAdapter.fromJson(reader, customScalarAdapters)
        return Until(
            __typename = __typename!!,
            timeline = timeline
        )
    }

    /**
     * __typename is written before UntilAdapter adds its own fields to the same object.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Until) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UntilAdapter.toJson(writer, customScalarAdapters, value.timeline)
    }
}
