/*
 * Converts SynthesisVoicesQuery Synthesis, whose one field "voices" is a JSON array of objects.
 * Each element is handled by NameUuidAdapter inside obj() and list().
 */
package app.graphql.adapters

import app.queries.SynthesisVoicesQuery.Synthesis
import app.queries.SynthesisVoicesQuery.Voice
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object VoicesAdapter : Adapter<Synthesis> {
  private val RESPONSE_NAMES = listOf(
    "voices"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Synthesis {
    var voices: List<Voice>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // list() reads the array element by element and obj() wraps each element, so
          // {"voices":[{...},{...}]} yields a two-item list. An empty array gives an empty list,
          // which still passes the !! below.
          voices = NameUuidAdapter.obj().list().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    return Synthesis(
      voices = voices!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Synthesis) {
    writeValue(writer, customScalarAdapters, value)
  }


  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Synthesis) {
    writer.name("voices")
    NameUuidAdapter.obj().list().toJson(writer, customScalarAdapters, value.voices)
  }
}
