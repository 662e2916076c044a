/*
 * Reads and writes an OptionOffer. fromJson matches each field by index against RESPONSE_NAMES,
 * stores it in a nullable local, and then builds the offer, asserting that the required fields are
 * present. toJson writes all eleven fields in the same order as RESPONSE_NAMES. name and payload
 * go through the adapters registered in customScalarAdapters for their scalar types, and
 * commonPeriod is passed through AnyAdapter as an untyped value.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.OFFER_VENDOR_TYPE
import app.graphql.input2.OfferNameScalar
import app.graphql.input2.StringToStringMapScalar
import graphql.adapters.OfferVendorTypeAdapter

object OfferDetailsAdapter : Adapter<OptionOffer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionOffer {
        // Every local starts as null so that, after the loop, a field that never appeared can be
        // told apart from one that was read.
        var name: String? = null
        var title: String? = null
        var option: OptionOffer.Option? = null
        var description: String? = null
        var text: String? = null
        var additionText: String? = null
        var commonPrice: OptionOffer.CommonPrice? = null
        var commonPeriod: Any? = null
        var plans: List<OptionOffer.Plan>? = null
        var offerVendorType: OFFER_VENDOR_TYPE? = null
        var payload: Map<String, Any?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapter comes from the one registered for OfferNameScalar.type in
                // customScalarAdapters, not from a built-in adapter.
                0 -> name = customScalarAdapters.responseAdapterFor<String>(OfferNameScalar.type).fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // The object adapter here is not buffered, and the cast requires
                // OptionOfferNameAdapter to produce an OptionOffer.Option.
                2 -> option = OptionOfferNameAdapter.obj().fromJson(reader, customScalarAdapters) as OptionOffer.Option
                3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> additionText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike option, this object is read buffered, and the result is cast to
                // OptionOffer.CommonPrice.
                6 -> commonPrice = CommonPriceAdapter.obj(true).fromJson(reader, customScalarAdapters) as OptionOffer.CommonPrice
                // AnyAdapter returns whatever JSON value is present, such as a map, list, string
                // or number, with no type check.
                7 -> commonPeriod = AnyAdapter.fromJson(reader, customScalarAdapters)
                // Neither the list nor its elements are wrapped in nullable, so plans must be a
                // non-null array of non-null objects.
                8 -> plans = ProductFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                9 -> offerVendorType = OfferVendorTypeAdapter.fromJson(reader, customScalarAdapters)
                // The nullable wrapper lets a JSON null payload become null instead of going to
                // the scalar adapter.
                10 -> payload = customScalarAdapters.responseAdapterFor<Map<String, Any?>>(StringToStringMapScalar.type).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! on name, title, option, commonPrice, commonPeriod, plans and offerVendorType
        // throws a NullPointerException if any of them was not set. description, text,
        // additionText and payload may remain null.
        return OptionOffer(
            name!!, title!!, option!!, description, text, additionText, commonPrice!!, commonPeriod!!, plans!!, offerVendorType!!, payload
        )
    }

    /**
     * Every field is written, including the nullable ones, so null values show up as explicit JSON
     * nulls and are not left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionOffer) {
        writer.name("name")
        customScalarAdapters.responseAdapterFor<String>(OfferNameScalar.type).toJson(writer, customScalarAdapters, value.name)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("option")
        OptionOfferNameAdapter.obj().toJson(writer, customScalarAdapters, value.option)

        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

        writer.name("additionText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionText)

        writer.name("commonPrice")
        CommonPriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.commonPrice)

        writer.name("commonPeriod")
        AnyAdapter.toJson(writer, customScalarAdapters, value.commonPeriod)

        writer.name("plans")
        ProductFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.plans)

        writer.name("offerVendorType")
        OfferVendorTypeAdapter.toJson(writer, customScalarAdapters, value.offerVendorType)

        writer.name("payload")
        customScalarAdapters.responseAdapterFor<Map<String, Any?>>(StringToStringMapScalar.type).nullable().toJson(writer, customScalarAdapters, value.payload)
    }

    /**
     * Each name's index matches the when branch in fromJson, from 0 for name to 10 for payload, so
     * the list and the branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "name",
        "title",
        "option",
        "description",
        "text",
        "additionText",
        "commonPrice",
        "commonPeriod",
        "plans",
        "offerVendorType",
        "payload"
    )
}
