/*
 * Writes the variables of SynthesisAudioQuery for the request, in this order: uuid and voiceID as
 * strings, cfi as a nested object through RangeInputAdapter, and step as an integer.
 */
package app.graphql.adapters

import app.graphql.adapter.RangeInputAdapter
import app.queries.SynthesisAudioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object SessionInputAdapter : Adapter<SynthesisAudioQuery> {
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: SynthesisAudioQuery
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("voiceID")
    StringAdapter.toJson(writer, customScalarAdapters, value.voiceID)
    writer.name("cfi")
    // obj() places the cfi value inside its own JSON object under the cfi key.
    RangeInputAdapter.obj().toJson(writer, customScalarAdapters, value.cfi)
    writer.name("step")
    IntAdapter.toJson(writer, customScalarAdapters, value.step)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynthesisAudioQuery {
    // Reading is unsupported and throws IllegalStateException, since these are outbound variables
    // only.
    throw IllegalStateException("Input type used in output position")
  }
}
