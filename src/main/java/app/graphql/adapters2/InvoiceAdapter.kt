/*
 * Converts an invoice JSON object to and from an Invoice2 value for Apollo's JSON reader and
 * writer. fromJson walks the object's fields by name and hands each one to the adapter for its
 * type. It builds Invoice2 once the fields run out. toJson forwards to writeValue, which writes
 * the same eleven fields back in list order. Neither direction reads or writes the enclosing
 * braces, so the reader or writer must already be positioned inside the object.
 */
package app.graphql.adapters2

import app.graphql.input2.UrlScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.INVOICE_STATUS
import graphql.adapters.InvoiceStatusAdapter

object InvoiceAdapter : Adapter<Invoice2> {
    /**
     * Positions here are the indices selectName returns, so each index must match the when branch
     * that reads it: "form" sits at 3 and lands in branch 3. Reordering or inserting a name
     * without renumbering the branches would send values into the wrong variables.
     */
    private val FIELD_NAMES = listOf(
        "id",
        "duplicateInvoice",
        "invoiceStatus",
        "form",
        "errorCode",
        "paymentMethodId",
        "paidAmount",
        "payment",
        "totalAmount",
        "invoicePollingParams",
        "widgetQrCodeParams"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Invoice2 {
        // Every field starts as null so a missing field can be detected. Optional fields stay null
        // in the result, and required ones fail at the !! checks below.
        var invoiceId: String? = null
        var duplicateInvoice: Invoice2.DuplicateInvoice? = null
        var invoiceStatus: INVOICE_STATUS? = null
        var form: String? = null
        var errorCode: String? = null
        var paymentMethodId: String? = null
        var paidAmount: Invoice2.PaidAmount? = null
        var payment: Invoice2.Payment? = null
        var totalAmount: Invoice2.TotalAmount? = null
        var invoicePollingParams: Invoice2.InvoicePollingParams? = null
        var widgetQrCodeParams: Invoice2.WidgetQrCodeParams? = null

        // Fields may arrive in any order, and a name seen twice overwrites the earlier value. The
        // loop exits through the else branch once selectName returns an index outside the list.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> invoiceId = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() sits outside obj(), so a JSON null yields null without entering the
                // object adapter.
                1 -> duplicateInvoice = IdFieldAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> invoiceStatus = InvoiceStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                // form is a custom scalar, so its adapter is looked up in the registry passed in
                // rather than taken from a fixed class. writeValue repeats the same lookup.
                3 -> form = customScalarAdapters.responseAdapterFor<String>(UrlScalar.urlScalar).nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                4 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> paymentMethodId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // paidAmount, payment and totalAmount use the buffered obj(true) form, which lets
                // the inner adapter rewind over the object. paidAmount and totalAmount have no
                // nullable() wrapper, unlike payment.
                6 -> paidAmount = CompositeDataAdapter.obj(true).fromJson(reader, customScalarAdapters)
                7 -> payment = TypedFragmentAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                8 -> totalAmount = BackgroundShapeSettingAdapter.obj(true).fromJson(reader, customScalarAdapters)
                9 -> invoicePollingParams = RetryConfigAdapter.obj().fromJson(
                    reader,
                    customScalarAdapters
                )
                10 -> widgetQrCodeParams = UnderlinedLinkAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> {
                    // This branch also covers reaching the object's end. The matching endObject is
                    // left to the caller.
                    break
                }
            }
        }

        // id, paidAmount, totalAmount and invoicePollingParams are asserted with !!. A response
        // lacking any of them throws NullPointerException here instead of producing a partial
        // Invoice2.
        return Invoice2(
            id = invoiceId!!,
            duplicateInvoice = duplicateInvoice,
            invoiceStatus = invoiceStatus,
            form = form,
            errorCode = errorCode,
            paymentMethodId = paymentMethodId,
            paidAmount = paidAmount!!,
            payment = payment,
            totalAmount = totalAmount!!,
            invoicePollingParams = invoicePollingParams!!,
            widgetQrCodeParams = widgetQrCodeParams
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Invoice2,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }


    /**
     * Writes only name/value pairs with no beginObject or endObject, so the writer must already be
     * inside an object. It is public, so it can also be called directly on an open object. Names
     * and adapters mirror fromJson one for one, so its output reads back through fromJson with the
     * same adapters.
     */
    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Invoice2,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("duplicateInvoice")
        // Nullable fields are still written, as an explicit JSON null when the value is null, so
        // every key appears in the output.
        IdFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.duplicateInvoice)
        writer.name("invoiceStatus")
        InvoiceStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.invoiceStatus)
        writer.name("form")
        customScalarAdapters.responseAdapterFor<String>(UrlScalar.urlScalar).nullable()
            .toJson(writer, customScalarAdapters, value.form)
        writer.name("errorCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
        writer.name("paymentMethodId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodId)
        writer.name("paidAmount")
        CompositeDataAdapter.obj(true)
            .toJson(writer, customScalarAdapters, value.paidAmount)
        writer.name("payment")
        TypedFragmentAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.payment)
        writer.name("totalAmount")
        BackgroundShapeSettingAdapter.obj(true)
            .toJson(writer, customScalarAdapters, value.totalAmount)
        writer.name("invoicePollingParams")
        RetryConfigAdapter.obj()
            .toJson(writer, customScalarAdapters, value.invoicePollingParams)
        writer.name("widgetQrCodeParams")
        UnderlinedLinkAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.widgetQrCodeParams)
    }
}
