/*
 * Converts the audio object of the synthesis audio query to and from JSON. Its one field, page, is
 * a list of objects, each delegated to S3LinkAdapter.
 */
package app.graphql.adapters

import app.queries.SynthesisAudioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PageListAdapter3 : Adapter<SynthesisAudioQuery.Audio> {
    private val RESPONSE_NAMES = listOf("page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynthesisAudioQuery.Audio {
        var page: List<SynthesisAudioQuery.Page>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each array element is read as an object through obj(). Neither the list nor its
                // elements are nullable, since the chain has no nullable().
                0 -> page = S3LinkAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing page makes !! throw NullPointerException.
        return SynthesisAudioQuery.Audio(
            page = page!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SynthesisAudioQuery.Audio) {
        writer.name("page")
        S3LinkAdapter.obj().list().toJson(writer, customScalarAdapters, value.page)
    }
}
