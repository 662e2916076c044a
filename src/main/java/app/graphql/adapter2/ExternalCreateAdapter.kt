/*
 * Converts the "externalCreate" wrapper of CreateInvoiceMutation between JSON and its model, and
 * hands the nested invoice object to TypenameFragmentAdapter in both directions.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operations.CreateInvoiceMutation

internal object ExternalCreateAdapter : Adapter<CreateInvoiceMutation.ExternalCreate> {
    private val fieldNames = listOf("externalCreate")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateInvoiceMutation.ExternalCreate {
        var externalCreate: CreateInvoiceMutation.Invoice? = null

        // The loop runs only while the next key is "externalCreate" and stops at the first other
        // key; a repeated key overwrites the earlier value.
        while (reader.selectName(fieldNames) == 0) {
            // obj(true) buffers the nested object, which lets TypenameFragmentAdapter rewind and
            // read it a second time.
            externalCreate = TypenameFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        }

        // If the key never appeared, checkNotNull throws IllegalStateException, so this field is
        // required.
        return CreateInvoiceMutation.ExternalCreate(
            externalCreate = checkNotNull(externalCreate)
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CreateInvoiceMutation.ExternalCreate) {
        writer.name("externalCreate")
        TypenameFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.externalCreate)
    }
}
