package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import app.queries.SynthesisAudioQuery.Document2
import app.queries.SynthesisAudioQuery.Synthesis

object UuidSynthesisAdapter : Adapter<Document2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Document2 {
        var uuid: String? = null
        var synthesis: Synthesis? = null

        while (true) {
            // Keys arrive in any order; each index maps to the FIELD_NAMES position, so reordering
            // the list means reordering the branches.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> synthesis = SynthesisAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both uuid and synthesis are non-null in Document2, so a missing key throws here.
        return Document2(
            uuid = uuid!!,
            synthesis = synthesis!!,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Document2) {
        // toJson always writes both names, in list order.
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("synthesis")
        SynthesisAdapter.obj().toJson(writer, customScalarAdapters, value.synthesis)
    }

    private val FIELD_NAMES = listOf("uuid", "synthesis")
}
