package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads and writes CompositeOfferDetails2. invoices, paymentText and successScreen are required;
 * the other fields may be null.
 */
object PurchaseScreenAdapter : b_2<CompositeOfferDetails2> {
    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CompositeOfferDetails2
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun a(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CompositeOfferDetails2 {
        var tariffOffer: CompositeOfferDetails2.TariffOffer? = null
        var invoices: List<Price2>? = null
        var optionOffers: List<OptionOffer>? = null
        var legalInfo: CompositeOfferDetails2.LegalInfo2? = null
        var paymentText: CompositeOfferDetails2.PaymentText? = null
        var successScreen: CompositeOfferDetails2.SuccessScreen? = null
        var silentInvoiceAvailable: Boolean? = null
        while (true) {
            // The returned index follows RESPONSE_NAMES, not the order of the fields in the
            // constructor. invoices is at index 5 even though it is declared second.
            when (reader.selectName(RESPONSE_NAMES)) {
                // A nullable wrapper around an adapter flagged true; a JSON null gives a null
                // tariffOffer.
                0 -> tariffOffer = d_2.b(d_2.c(
                    TypedPlaqueAdapter, true)).a(reader, customScalarAdapters)
                // A nullable list whose elements are nullable.
                1 -> optionOffers = d_2.b(d_2.a(d_2.b(d_2.c(ChatSession, true)))).a(reader, customScalarAdapters)
                2 -> legalInfo = d_2.b(d_2.c(PlaqueNodeAdapter, true)).a(reader, customScalarAdapters)
                3 -> paymentText = d_2.d(PaymentTextsAdapter, false, 1, null).a(reader, customScalarAdapters)
                4 -> successScreen = d_2.d(TitleMessageAdapter, false, 1, null).a(reader, customScalarAdapters)
                // A required list with nullable elements; the list itself must be present.
                5 -> invoices = d_2.a(d_2.b(d_2.d(PriceAdapter2, false, 1, null))).a(reader, customScalarAdapters)
                6 -> silentInvoiceAvailable = d_2.l.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // If invoices, paymentText or successScreen is missing, !! throws a NullPointerException.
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
        d_2.b(d_2.c(TypedPlaqueAdapter, true)).b(writer, customScalarAdapters, value.tariffOffer)
        writer.name("optionOffers")
        d_2.b(d_2.a(d_2.b(d_2.c(ChatSession, true)))).b(writer, customScalarAdapters, value.optionOffers)
        writer.name("legalInfo")
        d_2.b(d_2.c(PlaqueNodeAdapter, true)).b(writer, customScalarAdapters, value.legalInfo)
        writer.name("paymentText")
        d_2.d(PaymentTextsAdapter, false, 1, null).b(writer, customScalarAdapters, value.paymentText)
        writer.name("successScreen")
        d_2.d(TitleMessageAdapter, false, 1, null).b(writer, customScalarAdapters, value.successScreen)
        writer.name("invoices")
        // The list is written through d, not b, unlike the other fields.
        d_2.a(d_2.b(d_2.d(PriceAdapter2, false, 1, null))).d(writer, customScalarAdapters, value.invoices)
        writer.name("silentInvoiceAvailable")
        d_2.l.b(writer, customScalarAdapters, value.silentInvoiceAvailable)
    }

    /**
     * Adding or reordering entries here means renumbering the when branches in the reader to
     * match.
     */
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
