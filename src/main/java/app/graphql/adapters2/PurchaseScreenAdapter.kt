/*
 * Converts CompositeOfferDetails2 to and from a JSON object of seven fields. fromJson stores each
 * field in a local as its name comes up, in whatever order the JSON gives, then builds the result;
 * write emits all seven, nulls included, in RESPONSE_NAMES order into an object the caller has
 * opened. Each nested type goes through its own adapter, wrapped with obj, list and nullable to
 * match that field's shape.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object PurchaseScreenAdapter : Adapter<CompositeOfferDetails2> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CompositeOfferDetails2
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CompositeOfferDetails2 {
        var tariffOffer: CompositeOfferDetails2.TariffOffer? = null
        var invoices: List<CompositeOfferDetails2.Invoice>? = null
        var optionOffers: List<CompositeOfferDetails2.OptionOffer>? = null
        var legalInfo: CompositeOfferDetails2.LegalInfo? = null
        var paymentText: CompositeOfferDetails2.PaymentText? = null
        var successScreen: CompositeOfferDetails2.SuccessScreen? = null
        var silentInvoiceAvailable: Boolean? = null
        while (true) {
            // Branch numbers are positions in RESPONSE_NAMES, not constructor order: invoices is 5
            // though the constructor lists it second, so reordering that list means renumbering
            // these branches.
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) selects Apollo's buffered object adapter, which reads the whole nested
                // object first so fragment adapters inside it can rewind.
                0 -> tariffOffer = TypedPlaqueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> optionOffers = ChatSession.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                2 -> legalInfo = PlaqueNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                3 -> paymentText = PaymentTextsAdapter.obj().fromJson(reader, customScalarAdapters)
                4 -> successScreen = TitleMessageAdapter.obj().fromJson(reader, customScalarAdapters)
                5 -> invoices = PriceAdapter2.obj().list().fromJson(reader, customScalarAdapters)
                // NullableBooleanAdapter accepts a JSON null, so silentInvoiceAvailable stays null
                // both when the field is null and when it is absent.
                6 -> silentInvoiceAvailable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only invoices, paymentText and successScreen are required: any of them missing throws at
        // its !!, while absent tariffOffer, optionOffers or legalInfo stay null. For example, an
        // object with just the three required fields yields a result whose other four properties
        // are null.
        return CompositeOfferDetails2(
            tariffOffer = tariffOffer,
            invoices = invoices!!,
            optionOffers = optionOffers,
            legalInfo = legalInfo,
            paymentText = paymentText!!,
            successScreen = successScreen!!,
            silentInvoiceAvailable = silentInvoiceAvailable
        )
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CompositeOfferDetails2
    ) {
        writer.name("tariffOffer")
        TypedPlaqueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.tariffOffer)
        writer.name("optionOffers")
        ChatSession.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.optionOffers)
        writer.name("legalInfo")
        PlaqueNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.legalInfo)
        writer.name("paymentText")
        PaymentTextsAdapter.obj().toJson(writer, customScalarAdapters, value.paymentText)
        writer.name("successScreen")
        TitleMessageAdapter.obj().toJson(writer, customScalarAdapters, value.successScreen)
        writer.name("invoices")
        PriceAdapter2.obj().nullable().list().toJson(writer, customScalarAdapters, value.invoices)
        writer.name("silentInvoiceAvailable")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.silentInvoiceAvailable)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "tariffOffer",
        "optionOffers",
        "legalInfo",
        "paymentText",
        "successScreen",
        "invoices",
        "silentInvoiceAvailable",
    )

}
