/*
 * Builds AttributedTextFragment.Item by reading "__typename" from an already opened object. It
 * then lets three fragment adapters, TextItemAdapter2, ConditionalIconAdapter and
 * StyledTextAdapter, each read the same object in turn. toJson writes the typename and then each
 * fragment's output into that one object, in the same order.
 */
package app.graphql.adapters2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

object PopupAdapter : Adapter<AttributedTextFragment.Item> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttributedTextFragment.Item {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(PopupAdapter.fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break@loop
            }
        }
        // Each fragment adapter gets a rewound reader, because the one before it may have consumed
        // the object's keys; removing any reader.rewind() call would leave the next fragment without
        // data.
        reader.rewind()
        // The three results are kept side by side in the Item, and this adapter does not use
        // __typename to choose between them.
        val attributedTextItemFragment = TextItemAdapter2.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val textIconFragment = ConditionalIconAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val styledTextFragment = StyledTextAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws if the object never had a "__typename" key, even when the fragment
        // adapters succeeded.
        return AttributedTextFragment.Item(
                __typename = typename!!,
                attributedTextItemFragment = attributedTextItemFragment,
                textIconFragment = textIconFragment,
                styledTextFragment = styledTextFragment
        )
    }

    /**
     * No beginObject or endObject is written here, so the caller's wrapper must open the object
     * before these names are added.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AttributedTextFragment.Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        TextItemAdapter2.toJson(writer, customScalarAdapters,
                value.attributedTextItemFragment)

        ConditionalIconAdapter.toJson(writer, customScalarAdapters,
                value.textIconFragment)

        StyledTextAdapter.toJson(writer, customScalarAdapters, value.styledTextFragment)
    }

}
