/*
 * Serializes the uuid, seconds and trackNumber variables of GetAudioBookShortRecapQuery as key and
 * value pairs, and rejects parsing.
 */
package app.graphql.adapters

import app.queries.GetAudioBookShortRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TrackingEventAdapter : Adapter<GetAudioBookShortRecapQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioBookShortRecapQuery {
    // Reading always throws IllegalStateException, because this adapter is for output only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: GetAudioBookShortRecapQuery
  ) {
    // The three pairs go into an object the caller opens and closes, and seconds and trackNumber
    // are written as JSON integers.
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("seconds")
    IntAdapter.toJson(writer, customScalarAdapters, value.seconds)
    writer.name("trackNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.trackNumber)
  }
}
