/*
 * Converts the JSON object holding one "document" field to and from SynthesisVoicesQuery.TextBook,
 * passing the nested object to SynthesisAdapter through obj(), which opens and closes that inner
 * object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.queries.SynthesisVoicesQuery

object DocumentFieldAdapter : Adapter<SynthesisVoicesQuery.TextBook> {
    /**
     * The read loop accepts only index 0 of this list.
     */
    private val RESPONSE_NAMES = listOf("document")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynthesisVoicesQuery.TextBook {
        var document: SynthesisVoicesQuery.Document? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() lets SynthesisAdapter read inside its own begin/end object pair; any
                // selectName result other than 0 ends the loop.
                0 -> document = SynthesisAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If "document" never appeared, the variable stays null and the !! throws, so the field is
        // required.
        return SynthesisVoicesQuery.TextBook(
                document = document!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SynthesisVoicesQuery.TextBook) {
        // Only the name/value pair is written here, into an object that the caller has already
        // opened.
        writer.name("document")
        SynthesisAdapter.obj().toJson(writer, customScalarAdapters, value.document)
    }
}
