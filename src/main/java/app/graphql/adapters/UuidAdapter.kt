/*
 * Serializes PersonQuery's uuid variable as a "uuid" field and refuses to deserialize.
 */
package app.graphql.adapters

import app.queries.PersonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Writes the query's variables; the query itself is never read back from a response.
object UuidAdapter : Adapter<PersonQuery> {

  /**
   * Always throws IllegalStateException, so this adapter must never be given a response to parse.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : PersonQuery =
      throw IllegalStateException("Input type used in output position")

  /**
   * Writes only the field name and value; any enclosing braces must come from the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonQuery) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

  }
}
