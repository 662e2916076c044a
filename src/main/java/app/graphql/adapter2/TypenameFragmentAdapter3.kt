/*
 * Maps a ProductFragment to and from one JSON object that carries __typename plus the fields owned
 * by ProductDetailsAdapter. fromJson picks out __typename, rewinds to the start of the object and
 * hands the reader to ProductDetailsAdapter for a second read. toJson writes __typename and then
 * calls ProductDetailsAdapter.toJson on the same writer. No object is begun here, so the caller
 * must already have opened one.
 */
package app.graphql.adapter2

import app.graphql.adapters2.ProductDetailsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.Product.ProductFragment

object TypenameFragmentAdapter3 : Adapter<ProductFragment> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductFragment {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the fragment fields from the same object again
        reader.rewind()
        val _productDetails = ProductDetailsAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw NullPointerException.
        return ProductFragment(
            __typename = _typename!!,
            productDetails = _productDetails
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductFragment) {
        writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ProductDetailsAdapter.toJson(writer, customScalarAdapters, value.productDetails)
    }
}
