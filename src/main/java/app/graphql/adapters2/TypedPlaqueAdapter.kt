/*
 * Decodes CompositeOfferDetails2.TariffOffer from one JSON object. The __typename field is kept as
 * is, and PopupContentAdapter reads the whole object again into tariffOfferDetails.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedPlaqueAdapter : Adapter<CompositeOfferDetails2.TariffOffer> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CompositeOfferDetails2.TariffOffer {
        var typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Needed because the __typename scan has moved the reader forward, while
        // PopupContentAdapter must start at the object's first field.
        reader.rewind()
        val tariffOfferDetails = PopupContentAdapter.fromJson(reader, customScalarAdapters)
        return CompositeOfferDetails2.TariffOffer(
            __typename = typename!!,
            tariffOfferDetails = tariffOfferDetails
        )
    }

    private val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompositeOfferDetails2.TariffOffer
    ) {
        // No key is written before PopupContentAdapter, so the fields of tariffOfferDetails land
        // in the same object as __typename, matching how fromJson reads them.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PopupContentAdapter.toJson(writer, customScalarAdapters, value.tariffOfferDetails)
    }
}
