/*
 * Reads and writes a ProductLink as one JSON object that holds __typename alongside the fields
 * read by ProductDetailsAdapter. The first pass keeps only __typename. rewind then returns the
 * reader to the start of the object, so ProductDetailsAdapter reads it again from its first field.
 * On output, __typename is written first and ProductDetailsAdapter then writes to the same writer,
 * which must already be inside an object.
 */
package app.graphql.adapter2

import app.graphql.adapters2.ProductDetailsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.Product.ProductLink

object ProductLinkAdapter : Adapter<ProductLink> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductLink {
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

        // Without __typename in the input, the !! throws NullPointerException.
        return ProductLink(
            __typename = _typename!!,
            productDetails = _productDetails
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductLink) {
        writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ProductDetailsAdapter.toJson(writer, customScalarAdapters, value.productDetails)
    }
}
