/*
 * Converts an ActionNode to and from JSON in two passes. fromJson first scans the object for
 * __typename, then rewinds the reader so that ActionFragmentAdapter can read the same object into
 * actionFragment. writeValue mirrors this: it writes __typename and then the fragment's fields
 * into that same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ActionTypedAdapter : Adapter<ItemsContainer.ActionNode> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemsContainer.ActionNode {
        var typename: String? = null

        // The loop ends on any selectName result other than 0. A missing __typename leaves
        // typename null, so the !! below throws.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        val actionFragment = ActionFragmentAdapter.fromJson(reader, customScalarAdapters)
        return ItemsContainer.ActionNode(
            __typename = typename!!,
            actionFragment = actionFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemsContainer.ActionNode) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writes name/value pairs only, so the enclosing JSON object must already be open.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemsContainer.ActionNode) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        ActionFragmentAdapter.writeValue(writer, customScalarAdapters, value.actionFragment)
    }
}
