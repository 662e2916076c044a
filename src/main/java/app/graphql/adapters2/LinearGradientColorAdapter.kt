/*
 * Converts ItemsContainer.Node to and from JSON. It takes __typename from the object, then rewinds
 * and reads the whole object again through ActionFragmentAdapter to fill actionNodeFragment.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object LinearGradientColorAdapter : Adapter<ItemsContainer.Node> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ItemsContainer.Node {
        var __typename: String? = null
        // Any result other than 0 from selectName ends the scan for __typename.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without this rewind, ActionFragmentAdapter would begin where the scan stopped and miss
        // the fields that came before it.
        reader.rewind()
        val actionNodeFragment = ActionFragmentAdapter.fromJson(reader, customScalarAdapters)
        // __typename!! fails with NullPointerException when the field was absent.
        return ItemsContainer.Node(
            __typename = __typename!!,
            actionNodeFragment = actionNodeFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemsContainer.Node) {
        // This writes into an object that is already open. The fragment's fields follow __typename
        // through ActionFragmentAdapter.write.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ActionFragmentAdapter.write(writer, customScalarAdapters, value.actionNodeFragment)
    }
}
