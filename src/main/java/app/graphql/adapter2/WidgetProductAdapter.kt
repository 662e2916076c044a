/*
 * Reads and writes a WidgetProduct whose JSON object holds __typename, a nested widgetOpenCardUrls
 * object and the fields read by ProductDetailsAdapter. fromJson collects the two named fields,
 * rewinds to the start of the object and lets ProductDetailsAdapter read the same object again.
 * toJson writes __typename, then the nested object, then the detail fields, in that order.
 */
package app.graphql.adapter2

import app.graphql.adapters2.ProductDetailsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import operations.Product.WidgetOpenCardUrl
import operations.Product.WidgetProduct

object WidgetProductAdapter : Adapter<WidgetProduct> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "widgetOpenCardUrls"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WidgetProduct {
        var _typename: String? = null
        var _widgetOpenCardUrls: WidgetOpenCardUrl? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // ThemeAdapter produces the WidgetOpenCardUrl value, and obj() supplies the begin
                // and end of the nested object around it.
                1 -> _widgetOpenCardUrls = ThemeAdapter.obj()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the fragment fields from the same object again
        reader.rewind()
        val _productDetails = ProductDetailsAdapter.fromJson(reader, customScalarAdapters)

        // Both __typename and widgetOpenCardUrls are required; if either is missing, its !! throws
        // NullPointerException.
        return WidgetProduct(
            typename = _typename!!,
            widgetOpenCardUrls = _widgetOpenCardUrls!!,
            productDetails = _productDetails
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WidgetProduct) {
        writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("widgetOpenCardUrls")
            ThemeAdapter.obj()
                .toJson(writer, customScalarAdapters, value.widgetOpenCardUrls)
        ProductDetailsAdapter.toJson(writer, customScalarAdapters, value.productDetails)
    }
}
