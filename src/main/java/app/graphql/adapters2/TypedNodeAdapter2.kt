/*
 * Builds PaymentMethod2.Asset from a __typename plus the fields InvoiceBadgeAdapter reads from the
 * same JSON object, and writes it back the same way. fromJson needs a reader that can rewind to
 * the object's start, because it reads __typename first and then lets InvoiceBadgeAdapter start
 * over.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

internal object TypedNodeAdapter2 : Adapter<PaymentMethod2.Asset> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethod2.Asset {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the same object.
        reader.rewind()
        val typed_asset = InvoiceBadgeAdapter.fromJson(reader, customScalarAdapters)
        // __typename!! throws a NullPointerException if the object had no __typename field.
        return PaymentMethod2.Asset(
            __typename = __typename!!,
            asset = typed_asset,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentMethod2.Asset) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // InvoiceBadgeAdapter.writeValue adds the asset's fields to the object that already holds
        // __typename, so no nested object is written for the asset.
        InvoiceBadgeAdapter.writeValue(writer, customScalarAdapters, value.asset)
    }
}
