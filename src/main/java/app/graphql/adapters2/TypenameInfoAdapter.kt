/*
 * Turns JSON into an Info by taking __typename and then handing the rewound reader to
 * ValuesAdapter, whose result becomes colorFragment; toJson reverses this.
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
object TypenameInfoAdapter : Adapter<Info> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Info {
        var __typename: String? = null
        // Only __typename is selected here. Any other key ends the loop, and those fields are left
        // for ValuesAdapter after the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val colorFragment = ValuesAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required: if the key was absent, the !! throws NullPointerException.
        return Info(
            __typename = __typename!!,
            colorFragment = colorFragment
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Info) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ValuesAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
}
