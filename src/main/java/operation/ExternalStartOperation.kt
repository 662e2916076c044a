/*
 * Describes the Apollo mutation that starts paying an invoice. The instance holds only the invoice
 * id, IdInputAdapter writes it as $id, and InvoiceWrapperAdapter2 reads the answer into Data. The
 * answer is nested as invoice, then externalStart, then the invoice fragment: the same shape and
 * Invoice2 model that ExternalCreateOperation returns.
 */
package operation

import app.graphql.adapter2.IdInputAdapter
import app.graphql.adapter2.InvoiceWrapperAdapter2
import app.graphql.adapters2.Invoice2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * Starts paying the invoice with the given id; the answer is the invoice as it stands then.
 */
data class ExternalStartOperation(
    val id: String,
) : Mutation<ExternalStartOperation.Data> {

    /**
     * Roots the answer at data of type Mutation, as the document begins with mutation.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        IdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps InvoiceWrapperAdapter2 so that it reads Data as a JSON object.
     */
    override fun adapter(): Adapter<Data> = InvoiceWrapperAdapter2.obj()

    data class Data(
        val invoice: Invoice,
    ) : Mutation.Data

    data class Invoice(
        val externalStart: ExternalStart,
    )

    /**
     * typename receives the answer's __typename; invoice2 holds the invoice fragment's fields.
     */
    data class ExternalStart(
        val typename: String,
        val invoice2: Invoice2,
    )

    companion object {
        const val OPERATION_ID: String = "84df2a43b0eebf5be9c0a8e6f16c2063fc59bfc6a0cbd92bfc0c2033631a2696"

        /**
         * The fragments follow the operation in the same string because every spread must find its
         * fragment in the same document.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation ExternalStart(${'$'}id: String!) { invoice { externalStart(id: ${'$'}id) { __typename ...invoice } } }  fragment invoicePrice on Price { currency amount }  fragment invoicePayment on InvoicePayment { id respCode respDesc status }  fragment invoice on Invoice { id duplicateInvoice { id } invoiceStatus form errorCode paymentMethodId paidAmount { __typename ...invoicePrice } payment { __typename ...invoicePayment } totalAmount { __typename ...invoicePrice } invoicePollingParams { retryDelayMillis timeoutMillis } widgetQrCodeParams { widgetUrl underlineText } }"

        const val OPERATION_NAME: String = "ExternalStart"
    }
}
