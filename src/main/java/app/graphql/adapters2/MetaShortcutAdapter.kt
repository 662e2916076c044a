/*
 * Builds a Shortcut2 from one JSON object in two passes. The first pass picks out only __typename.
 * The reader is then rewound so that MetaShortcutChildAdapter parses the same object into
 * darkShortcutFragment. Writing mirrors this: the __typename pair comes first, then the child
 * adapter writes into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object MetaShortcutAdapter: Adapter<Shortcut2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Shortcut2 {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Let the fragment adapter read the same object
        reader.rewind()
        // Because of the rewind, this second pass starts again at the start of the object and sees
        // __typename as well.
        val darkShortcutFragment = MetaShortcutChildAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws here, after the child adapter has already read the object.
        return Shortcut2(
            __typename = _typename!!,
            darkShortcutFragment = darkShortcutFragment,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Shortcut2) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Shortcut2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        MetaShortcutChildAdapter.write(writer, customScalarAdapters, value.darkShortcutFragment)
    }
}
