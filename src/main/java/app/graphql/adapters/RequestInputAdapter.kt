/*
 * Writes the variables of PublisherQuery as JSON fields, each name followed by its value, in a
 * fixed order: uuid, cursor, step, then the four boolean switches. It works in that direction
 * only, and reading is rejected with an exception.
 */
package app.graphql.adapters

import app.queries.PublisherQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object RequestInputAdapter : Adapter<PublisherQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublisherQuery {
    // Any call to fromJson fails, so this adapter must not be used to parse a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: PublisherQuery,
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("cursor")
    // cursor goes through the non-nullable StringAdapter and step through IntAdapter, so neither
    // is ever written as null.
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("step")
    IntAdapter.toJson(writer, customScalarAdapters, value.step)
    writer.name("includePublisher")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includePublisher)
    writer.name("includeBookRelations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeBookRelations)
    writer.name("includeAudiobookRelations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeAudiobookRelations)
    writer.name("includeComicbookRelations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeComicbookRelations)
  }
}
