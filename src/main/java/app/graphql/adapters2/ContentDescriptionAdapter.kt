/*
 * Handles a ShortcutFragment.Action as a __typename plus the fragment that ButtonPropertiesAdapter
 * reads and writes. fromJson first scans the object for __typename, then rewinds and hands the
 * same object to ButtonPropertiesAdapter. For that to work, the reader it receives must support
 * rewind.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ContentDescriptionAdapter : Adapter<ShortcutFragment.Action> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ShortcutFragment.Action {
        var typename: String? = null
        while (true) {
            // Only __typename is matched in this pass. The fragment's fields are read after the
            // rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again from its start for the fragment's fields
        reader.rewind()
        // The !! throws if the object carried no __typename.
        return ButtonPropertiesAdapter.fromJson(reader, customScalarAdapters).let { ShortcutFragment.Action(typename!!, it) }
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: ShortcutFragment.Action
    ) {
        writer.name("__typename")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.__typename
        )
        // The fragment's fields are appended flat into the same object as __typename, not nested
        // under a key.
        ButtonPropertiesAdapter.toJson(writer, customScalarAdapters, value.actionFragment)
    }
}
