/*
 * Reads and writes the synthesis object of a SynthesisAudioQuery response. Its one field, audio,
 * is parsed and written by PageListAdapter3, wrapped by obj().
 */
package app.graphql.adapters

import app.queries.SynthesisAudioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * The synthesis of [SynthesisAudioQuery]'s document: its one required "audio".
 */
object AudioSynthesisAdapter : Adapter<SynthesisAudioQuery.Synthesis> {
    private val RESPONSE_NAMES = listOf("audio")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynthesisAudioQuery.Synthesis {
        var audio: SynthesisAudioQuery.Audio? = null
        while (true) {
            // Any result other than 0, such as the -1 at the end of the object, ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> audio = PageListAdapter3.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws a NullPointerException when the response has no audio field.
        return SynthesisAudioQuery.Synthesis(audio = audio!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SynthesisAudioQuery.Synthesis) {
        writer.name("audio")
        PageListAdapter3.obj().toJson(writer, customScalarAdapters, value.audio)
    }
}
