/*
 * Maps the invoice object of the external-create operation, whose single field is externalCreate,
 * to and from ExternalCreateOperation.Invoice. The nested object is handed to TypedFragmentAdapter
 * in both directions.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter
import operation.ExternalCreateOperation

object ExternalCreateAdapter2 : Adapter<ExternalCreateOperation.Invoice> {
    private val FIELD_NAMES = listOf("externalCreate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalCreateOperation.Invoice {
        var externalCreate: ExternalCreateOperation.ExternalCreate? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the nested object. TypedFragmentAdapter depends on this
                // because it calls rewind() to read the same object a second time.
                0 -> externalCreate = TypedFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing externalCreate key throws NullPointerException here.
        return ExternalCreateOperation.Invoice(externalCreate!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalCreateOperation.Invoice) {
        writer.name("externalCreate")
        TypedFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.externalCreate)
    }
}
