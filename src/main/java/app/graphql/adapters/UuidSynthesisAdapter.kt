/*
 * Converts a Document of SynthesisAudioQuery between JSON and the typed model: a uuid string plus
 * a synthesis object that AudioSynthesisAdapter handles. The read loop fills the two locals by
 * key, and the writer emits them back as uuid then synthesis.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import app.queries.SynthesisAudioQuery.Document
import app.queries.SynthesisAudioQuery.Synthesis

object UuidSynthesisAdapter : Adapter<Document> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Document {
        var uuid: String? = null
        var synthesis: Synthesis? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                // synthesis is read through plain obj(), which is unbuffered, unlike the cfi field
                // in S3LinkAdapter, which uses obj(true).
                1 -> synthesis = AudioSynthesisAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both uuid and synthesis are non-null in Document, so a missing key throws here.
        return Document(
            uuid = uuid!!,
            synthesis = synthesis!!,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Document) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("synthesis")
        AudioSynthesisAdapter.obj().toJson(writer, customScalarAdapters, value.synthesis)
    }

    /**
     * The order of entries here fixes the indices matched above: uuid is 0 and synthesis is 1.
     */
    private val FIELD_NAMES = listOf("uuid", "synthesis")
}
