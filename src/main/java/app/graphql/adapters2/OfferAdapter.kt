/*
 * Converts a TariffOffer to and from the eleven fields of an already opened JSON object, handing
 * nested objects, lists, the vendor type and the two custom scalars to their own adapters.
 * fromJson stores each field in a local as its key appears, in any order, and checks the required
 * fields only when it builds the result. toJson writes all eleven keys in the fixed order of
 * fieldNames, and absent optional values are written as JSON null.
 */
package app.graphql.adapters2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.yandex.plus.core.graphql.type.OFFER_VENDOR_TYPE
import graphql.adapters.OfferVendorTypeAdapter
import app.graphql.input2.OfferNameScalar
import app.graphql.input2.StringToStringMapScalar
import app.graphql.adapters2.TariffOffer.Tariff
import app.graphql.adapters2.TariffOffer.CommonPrice

object OfferAdapter : Adapter<TariffOffer> {
    /**
     * Each name's index is its branch number in fromJson's when. For example, "plans" is at index
     * 8 and lands in branch 8, so inserting or reordering a name without renumbering the branches
     * would store values in the wrong locals.
     */
    private val fieldNames = listOf("name", "title", "tariff", "description", "text",
            "additionText", "commonPrice", "commonPeriod", "plans", "offerVendorType",
            "payload")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TariffOffer {
        var name: String? = null
        var title: String? = null
        var tariff: Tariff? = null
        var description: String? = null
        var text: String? = null
        var additionText: String? = null
        var commonPrice: CommonPrice? = null
        var commonPeriod: Any? = null
        var plans: List<TariffOffer.Plan>? = null
        var offerVendorType: OFFER_VENDOR_TYPE? = null
        var payload: Map<String, Any?>? = null
        loop@ while (true) {
            when (reader.selectName(OfferAdapter.fieldNames)) {
                // name and payload are custom scalars, so their adapters are looked up by scalar
                // type in the customScalarAdapters registry rather than taken from a fixed
                // built-in adapter.
                0 -> name = customScalarAdapters.responseAdapterFor<Any>(OfferNameScalar.type).fromJson(reader, customScalarAdapters) as String?
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> tariff = NameAdapter4.obj().fromJson(reader, customScalarAdapters) as Tariff?
                3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                4 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                5 -> additionText = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                6 -> commonPrice = AttributedTextItemAdapter.obj(true).fromJson(reader, customScalarAdapters) as CommonPrice
                // AnyAdapter keeps commonPeriod as whatever JSON value arrives, such as a map,
                // list, string, number or boolean, without checking its shape.
                7 -> commonPeriod = AnyAdapter.fromJson(reader, customScalarAdapters)
                8 -> plans = TextDecorationAdapter.obj(true).list().fromJson(reader,
                        customScalarAdapters) as List<TariffOffer.Plan>
                9 -> offerVendorType = OfferVendorTypeAdapter.fromJson(reader, customScalarAdapters)
                // payload is an optional custom scalar, and IntAdapter lets a JSON null through
                // before the scalar adapter is applied.
                10 -> payload = (customScalarAdapters.responseAdapterFor<Any>(StringToStringMapScalar.type)).nullable().fromJson(reader,
                        customScalarAdapters) as Map<String, Any?>?
                else -> break@loop
            }
        }

        // Seven fields pass through !!: name, title, tariff, commonPrice, commonPeriod, plans and
        // offerVendorType. If any of their keys never appeared, the matching !! throws
        // NullPointerException. description, text, additionText and payload may stay null.
        return TariffOffer(
                name = name!!,
                title = title!!,
                tariff = tariff!!,
                description = description,
                text = text,
                additionText = additionText,
                commonPrice = commonPrice!!,
                commonPeriod = commonPeriod!!,
                plans = plans!!,
                offerVendorType = offerVendorType!!,
                payload = payload
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TariffOffer) {
        writer.name("name")
        // value.name goes to an Adapter<Any> looked up by scalar type, so the registered adapter
        // decides how the offer name is written.
        customScalarAdapters.responseAdapterFor<Any>(OfferNameScalar.type).toJson(writer, customScalarAdapters, value.name)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("tariff")
        NameAdapter4.obj().toJson(writer, customScalarAdapters, value.tariff)

        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

        writer.name("additionText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionText)

        writer.name("commonPrice")
        AttributedTextItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.commonPrice)

        writer.name("commonPeriod")
        AnyAdapter.toJson(writer, customScalarAdapters, value.commonPeriod)

        writer.name("plans")
        TextDecorationAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.plans)

        writer.name("offerVendorType")
        OfferVendorTypeAdapter.toJson(writer, customScalarAdapters, value.offerVendorType)

        // payload is written even when it is null, because nullable() emits JSON null rather than
        // leaving the key out.
        writer.name("payload")
        (customScalarAdapters.responseAdapterFor<Any>(StringToStringMapScalar.type)).nullable().toJson(writer, customScalarAdapters, value.payload)
    }

}
