/*
 * Describes the Apollo query the payment flow uses to read an invoice by id. IdInputAdapter3
 * writes the single $id variable, ExternalInvoiceAdapter reads the answer, and
 * Data.externalInvoice pairs the __typename with the invoice fragment's fields. Unlike the two
 * invoice mutations, externalInvoice sits directly under the query root rather than under invoice.
 */
package operation

import app.graphql.adapter2.ExternalInvoiceAdapter
import app.graphql.adapter2.IdInputAdapter3
import app.graphql.adapters2.Invoice2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * An invoice by its id, as the payment flow polls it.
 */
data class ExternalInvoiceQuery(
    val id: String,
) : Query<ExternalInvoiceQuery.Data> {

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writes id as $id, which the document declares String!, so it is always sent.
     */
    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        IdInputAdapter3.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ExternalInvoiceAdapter.obj()

    data class Data(
        val externalInvoice: ExternalInvoice,
    ) : Query.Data

    /**
     * This field keeps the name __typename, whereas ExternalCreate and ExternalStart call it
     * typename.
     */
    data class ExternalInvoice(
        val __typename: String,
        val invoice: Invoice2,
    )

    companion object {
        const val OPERATION_ID: String = "e3ef29c033a59f0a8de26381032c2c354e3c39d402928a4f0aedcd1a2173b3e9"

        /**
         * Repeats the invoice, invoicePrice and invoicePayment fragments that the two mutations
         * carry, so all three answers fill the same Invoice2.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ExternalInvoice(${'$'}id: String!) { externalInvoice(id: ${'$'}id) { __typename ...invoice } }  fragment invoicePrice on Price { currency amount }  fragment invoicePayment on InvoicePayment { id respCode respDesc status }  fragment invoice on Invoice { id duplicateInvoice { id } invoiceStatus form errorCode paymentMethodId paidAmount { __typename ...invoicePrice } payment { __typename ...invoicePayment } totalAmount { __typename ...invoicePrice } invoicePollingParams { retryDelayMillis timeoutMillis } widgetQrCodeParams { widgetUrl underlineText } }"

        const val OPERATION_NAME: String = "ExternalInvoice"
    }
}
