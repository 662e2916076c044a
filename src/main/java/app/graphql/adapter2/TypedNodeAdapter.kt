/*
 * Reads and writes the externalStart object: a __typename string plus fragment fields that
 * InvoiceAdapter handles within the same JSON object. fromJson reads __typename first, then
 * rewind() returns to the object's start so InvoiceAdapter can read it again. That requires a
 * rewindable reader, which ExternalStartAdapter provides through obj(true).
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapters2.InvoiceAdapter
import json.JsonWriter
import operation.ExternalStartOperation

object TypedNodeAdapter : Adapter<ExternalStartOperation.ExternalStart> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalStartOperation.ExternalStart {
        var typeName: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment's fields are read from the same object.
        reader.rewind()
        val invoice = InvoiceAdapter.fromJson(reader, customScalarAdapters)

        // If __typename never appeared, !! throws NullPointerException.
        return ExternalStartOperation.ExternalStart(typeName!!, invoice)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalStartOperation.ExternalStart) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // The fragment fields share the object with __typename, matching the single-object reading
        // in fromJson.
        InvoiceAdapter.toJson(writer, customScalarAdapters, value.invoice2)
    }
}
