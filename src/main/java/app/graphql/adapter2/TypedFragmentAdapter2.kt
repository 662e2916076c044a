/*
 * Builds Product.TypedFragment from a __typename key plus the fields that ProductDetailsAdapter
 * reads after a rewind of the same object. It writes them back in that order.
 */
package app.graphql.adapter2

import app.graphql.adapters2.ProductDetailsAdapter
import app.graphql.operation2.Product
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypedFragmentAdapter2 : com.apollographql.apollo3.api.Adapter<Product.TypedFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product.TypedFragment {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(
                    reader, customScalarAdapters
                ) as String?
                else -> break@loop
            }
        }

        // The fragment fields are read from the same JSON object.
        reader.rewind()
        // The reader must support rewind. ProductDetailsAdapter starts again at the object's first
        // key, so it also sees __typename.
        val paymentMethod2 = ProductDetailsAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename is caught here by !!, after the fragment read has already run.
        return Product.TypedFragment(
            typename = typename!!,
            paymentMethod = paymentMethod2
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: Product.TypedFragment
    ) {
        writer.name("__typename")
        StringAdapter.toJson(
            writer, customScalarAdapters, value.typename
        )

        // Its keys land in the same object, right after __typename.
        ProductDetailsAdapter.toJson(writer, customScalarAdapters, value.paymentMethod)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
