/*
 * Reads an object's __typename, rewinds, and hands the same object to TextItemsAdapter, storing
 * both results in Product.TextItemsFragment. toJson writes __typename and lets TextItemsAdapter
 * add its keys to the same object.
 */
package app.graphql.adapter2

import app.graphql.adapters2.TextItemsAdapter
import app.graphql.operation2.Product
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object FragmentSpreadAdapter : com.apollographql.apollo3.api.Adapter<Product.TextItemsFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product.TextItemsFragment {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break@loop
            }
        }

        // The fragment fields are read from the same JSON object.
        reader.rewind()
        // This needs a reader that can rewind, because TextItemsAdapter reads from the first key
        // again, __typename included.
        val styledTextFragment2 = TextItemsAdapter.fromJson(reader, customScalarAdapters)

        // A missing or null __typename makes !! throw only here, after the fragment has already
        // been read.
        return Product.TextItemsFragment(
            typename = typename!!,
            styledTextFragment = styledTextFragment2
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Product.TextItemsFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        TextItemsAdapter.toJson(writer, customScalarAdapters, value.styledTextFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
