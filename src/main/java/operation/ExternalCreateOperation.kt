/*
 * Describes the Apollo mutation that creates an invoice. The instance carries the fifteen
 * variables, EventSessionInputAdapter writes them, and InvoiceAdapter reads the answer into Data.
 * Data is nested as the document nests it: invoice, then externalCreate, then the invoice
 * fragment. Being a data class, two instances with equal variables are equal.
 */
package operation

import app.graphql.adapter2.EventSessionInputAdapter
import app.graphql.adapter2.InvoiceAdapter
import app.graphql.adapters2.Invoice2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.TEMPLATE_TAG
import com.yandex.plus.core.graphql.type.TRANSITION_LANGUAGE
import json.JsonWriter2

/**
 * Creates the invoice for buying a tariff and options of an offers batch; the answer is the new
 * invoice.
 */
data class ExternalCreateOperation(
    val eventSessionId: String,
    val tariffId: Optional<Any?> = Optional.Absent,
    val optionsIds: List<Any>,
    val offerFor: Optional<Any?> = Optional.Absent,
    val language: TRANSITION_LANGUAGE,
    val origin: String,
    val returnPath: Any,
    val source: String,
    val target: String,
    val templateTag: TEMPLATE_TAG,
    val developerPayload: String,
    val offersPositionId: String,
    val offersBatchId: String,
    val externalCallerPayload: String,
    val experimentFlags: Optional<List<String>?> = Optional.Absent,
) : Mutation<ExternalCreateOperation.Data> {

    /**
     * Roots the answer at data of type Mutation, matching the document's mutation keyword.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writes every variable the document declares. tariffId, offerFor and experimentFlags default
     * to Optional.Absent, which Apollo treats as not given, unlike Optional.Present(null); these
     * three are the only variables the document leaves nullable. tariffId, optionsIds, offerFor
     * and returnPath hold values for the custom scalars OfferNameScalar and URLScalar, hence their
     * Any types, with customScalarAdapters passed along for them.
     */
    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        EventSessionInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = InvoiceAdapter.obj()

    /**
     * Mirrors the document's nesting: data.invoice.externalCreate holds the created invoice.
     */
    data class Data(
        val invoice: Invoice,
    ) : Mutation.Data

    data class Invoice(
        val externalCreate: ExternalCreate,
    )

    /**
     * typename receives the answer's __typename; invoice2 holds the fields the invoice fragment
     * selects, the same Invoice2 model that ExternalInvoiceQuery and ExternalStartOperation read.
     */
    data class ExternalCreate(
        val typename: String,
        val invoice2: Invoice2,
    )

    companion object {
        const val OPERATION_ID: String = "0285222a94209c86cdce9c8c3f86f3fce673dd5131172231da850e7b854c04b6"

        /**
         * Besides the mutation, carries the invoice fragment and the two fragments it spreads,
         * invoicePrice and invoicePayment; in GraphQL a spread must find its fragment in the same
         * document, so dropping one breaks the document.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation ExternalCreate(${'$'}eventSessionId: String!, ${'$'}tariffId: OfferNameScalar, ${'$'}optionsIds: [OfferNameScalar!]!, ${'$'}offerFor: OfferNameScalar, ${'$'}language: TRANSITION_LANGUAGE!, ${'$'}origin: String!, ${'$'}returnPath: URLScalar!, ${'$'}source: String!, ${'$'}target: String!, ${'$'}templateTag: TEMPLATE_TAG!, ${'$'}developerPayload: String!, ${'$'}offersPositionId: String!, ${'$'}offersBatchId: String!, ${'$'}externalCallerPayload: String!, ${'$'}experimentFlags: [String!]) { invoice { externalCreate(input: { eventSessionId: ${'$'}eventSessionId tariffId: ${'$'}tariffId optionsIds: ${'$'}optionsIds offerFor: ${'$'}offerFor language: ${'$'}language origin: ${'$'}origin returnPath: ${'$'}returnPath source: ${'$'}source target: ${'$'}target templateTag: ${'$'}templateTag developerPayload: ${'$'}developerPayload offersPositionId: ${'$'}offersPositionId offersBatchId: ${'$'}offersBatchId externalCallerPayload: ${'$'}externalCallerPayload experimentFlags: ${'$'}experimentFlags }) { __typename ...invoice } } }  fragment invoicePrice on Price { currency amount }  fragment invoicePayment on InvoicePayment { id respCode respDesc status }  fragment invoice on Invoice { id duplicateInvoice { id } invoiceStatus form errorCode paymentMethodId paidAmount { __typename ...invoicePrice } payment { __typename ...invoicePayment } totalAmount { __typename ...invoicePrice } invoicePollingParams { retryDelayMillis timeoutMillis } widgetQrCodeParams { widgetUrl underlineText } }"

        const val OPERATION_NAME: String = "ExternalCreate"
    }
}
