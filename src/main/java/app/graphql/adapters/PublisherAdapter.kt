/*
 * Builds PublisherQuery.Data from the response's "publisher" field and writes it back, with
 * RelationsAdapter handling the nested object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.queries.PublisherQuery

object PublisherAdapter : Adapter<PublisherQuery.Data> {
    private val RESPONSE_NAMES = listOf("publisher")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublisherQuery.Data {
        var publisher: PublisherQuery.Publisher? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into a null publisher instead of passing it to
                // RelationsAdapter; a present object is buffered by obj(true).
                0 -> publisher = RelationsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // There is no !! here, so a missing or null publisher gives Data with publisher = null.
        return PublisherQuery.Data(
                publisher = publisher
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublisherQuery.Data) {
        writer.name("publisher")
        // A null publisher is written as "publisher": null; the key is not skipped.
        RelationsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
    }
}
