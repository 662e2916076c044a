/*
 * Converts a TariffOfferDetails to and from GraphQL response JSON. fromJson maps each key to a
 * branch through its index in RESPONSE_KEYS and fills a nullable local. It builds the result once
 * selectName returns something outside 0–9, while toJson writes the ten fields back in that same
 * order. Four fields are required (title, image, offerName, tariff) and the other six may be null.
 * Custom scalars come from customScalarAdapters, and nested objects from NameAdapter3,
 * PlaqueColorWrapperAdapter and TypedNodeAdapter3.
 */
package app.graphql.adapters2

import app.graphql.input2.OfferNameScalar
import app.graphql.input2.StringToStringMapScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object PopupContentAdapter : Adapter<TariffOfferDetails> {

    /**
     * Reads from an object the caller has already opened; a key that appears twice overwrites the
     * earlier value.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TariffOfferDetails {
        var title: String? = null
        var text: String? = null
        var description: String? = null
        var additionText: String? = null
        var payload: Map<String, String>? = null
        var image: Map<String, Any?>? = null
        var offerName: String? = null
        var tariff: TariffOfferDetails.Tariff? = null
        var backgroundTv: TariffOfferDetails.BackgroundTv? = null
        var storePurchaseInfo: TariffOfferDetails.StorePurchaseInfo? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> additionText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Wrapping the map scalar adapter in nullable() lets a JSON null yield a null
                // payload. The image branch below is read without that wrapper and is later
                // required by !!.
                4 -> payload = customScalarAdapters.responseAdapterFor<Map<String, String>>(StringToStringMapScalar.type)
                    .nullable().fromJson(reader, customScalarAdapters)
                5 -> image = customScalarAdapters.responseAdapterFor<Map<String, Any?>>(StringToStringMapScalar.type)
                    .fromJson(reader, customScalarAdapters)
                6 -> offerName = customScalarAdapters.responseAdapterFor<String>(OfferNameScalar.type)
                    .fromJson(reader, customScalarAdapters)
                // tariff is required, so its object adapter is used without nullable().
                7 -> tariff = NameAdapter3.obj().fromJson(reader, customScalarAdapters)
                // Reading and writing both use obj(true).nullable(), so a JSON null becomes a null
                // backgroundTv and is written back as null.
                8 -> backgroundTv = PlaqueColorWrapperAdapter.obj(true).nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                9 -> storePurchaseInfo = TypedNodeAdapter3.obj(true)
                    .nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // The positional arguments must follow the constructor order of
                    // TariffOfferDetails. Example: a response with title, image, offerName and
                    // tariff but no other keys builds a result whose six optional fields are null;
                    // leaving out tariff instead makes tariff!! throw.
                    return TariffOfferDetails(
                        title!!,
                        text,
                        description,
                        additionText,
                        payload,
                        image!!,
                        offerName!!,
                        tariff!!,
                        backgroundTv,
                        storePurchaseInfo
                    )
                }
            }
        }
    }

    /**
     * Emits only name and value pairs, so the caller opens and closes the surrounding object.
     * Nullable fields are written as JSON null rather than left out.
     */
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: TariffOfferDetails
    ) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("additionText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionText)
        writer.name("payload")
        customScalarAdapters.responseAdapterFor<Map<String, String>>(StringToStringMapScalar.type)
            .nullable().toJson(writer, customScalarAdapters, value.payload as Map<String, String>?)
        writer.name("image")
        customScalarAdapters.responseAdapterFor<Map<String, Any?>>(StringToStringMapScalar.type)
            .toJson(writer, customScalarAdapters, value.image as Map<String, Any?>)
        writer.name("offerName")
        customScalarAdapters.responseAdapterFor<String>(OfferNameScalar.type)
            .toJson(writer, customScalarAdapters, value.offerName)
        writer.name("tariff")
        NameAdapter3.obj().toJson(writer, customScalarAdapters, value.tariff)
        writer.name("backgroundTv")
        PlaqueColorWrapperAdapter.obj(true).nullable().toJson(
            writer,
            customScalarAdapters,
            value.backgroundTv
        )
        writer.name("storePurchaseInfo")
        TypedNodeAdapter3.obj(true).nullable().toJson(
            writer,
            customScalarAdapters,
            value.storePurchaseInfo
        )
    }

    /**
     * Entry positions are the branch numbers in fromJson, so both must change together.
     */
    private val RESPONSE_KEYS: List<String> = listOf(
        "title",
        "text",
        "description",
        "additionText",
        "payload",
        "image",
        "offerName",
        "tariff",
        "backgroundTv",
        "storePurchaseInfo"
    )
}
