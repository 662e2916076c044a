/*
 * Reads an object's __typename, rewinds, and lets CommonOverlayAdapter2 read the rest of the same
 * object into textContainer. Writing emits __typename, followed by that adapter's keys in the same
 * object.
 */
package app.graphql.adapter2

import app.graphql.adapters2.CommonOverlayAdapter2
import app.graphql.operation2.Product
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object WrappedFragmentAdapter : com.apollographql.apollo3.api.Adapter<Product.CommonOverlayFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product.CommonOverlayFragment {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break@loop
            }
        }

        // The fragment fields are read from the same JSON object.
        reader.rewind()
        // This works only with a reader that can rewind, because CommonOverlayAdapter2 restarts at
        // the first key, __typename included.
        val textContainer = CommonOverlayAdapter2.fromJson(reader, customScalarAdapters)

        // !! throws if __typename was missing or null, after the fragment read has finished.
        return Product.CommonOverlayFragment(
            typename = typename!!,
            textContainer = textContainer
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Product.CommonOverlayFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        CommonOverlayAdapter2.toJson(writer, customScalarAdapters, value.textContainer)
    }

    /**
     * Only __typename is matched by the loop; every other key is left to CommonOverlayAdapter2.
     */
    private val RESPONSE_NAMES = listOf("__typename")
}
