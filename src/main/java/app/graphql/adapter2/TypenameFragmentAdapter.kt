/*
 * Builds CreateInvoiceMutation.Invoice in two passes over one JSON object. The first pass picks
 * out "__typename". The reader is then rewound so that InvoiceFragmentAdapter can read the whole
 * object again for the fragment's fields. Writing mirrors this by putting __typename and the
 * fragment fields into the same object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import fragments.InvoiceFragmentAdapter
import json.JsonWriter2
import operations.CreateInvoiceMutation

internal object TypenameFragmentAdapter : Adapter<CreateInvoiceMutation.Invoice> {
    private val fieldNames = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateInvoiceMutation.Invoice {
        var typename: String? = null

        // The loop keeps the last "__typename" value and ends at the first key with a different
        // name.
        while (reader.selectName(fieldNames) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        // Rewinding needs a buffered reader, which ExternalCreateAdapter supplies through
        // obj(true).
        val invoice = InvoiceFragmentAdapter.fromJson(reader, customScalarAdapters)

        // A missing "__typename" makes checkNotNull throw after the fragment has been parsed.
        return CreateInvoiceMutation.Invoice(
            __typename = checkNotNull(typename),
            invoice = invoice
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CreateInvoiceMutation.Invoice) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // The fragment's fields go into the same object right after __typename, and no braces are
        // added here.
        InvoiceFragmentAdapter.toJson(writer, customScalarAdapters, value.invoice)
    }
}
