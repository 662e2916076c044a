/*
 * Maps the invoice object of the external-start operation, whose single field is externalStart, to
 * and from ExternalStartOperation.Invoice. The nested object is handed to TypedNodeAdapter in both
 * directions.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter
import operation.ExternalStartOperation

object ExternalStartAdapter : Adapter<ExternalStartOperation.Invoice> {
    private val FIELD_NAMES = listOf("externalStart")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalStartOperation.Invoice {
        var externalStart: ExternalStartOperation.ExternalStart? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the nested object. TypedNodeAdapter depends on this because it
                // calls rewind() to read the same object twice.
                0 -> externalStart = TypedNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing externalStart key throws NullPointerException here.
        return ExternalStartOperation.Invoice(externalStart!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalStartOperation.Invoice) {
        writer.name("externalStart")
        TypedNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.externalStart)
    }
}
