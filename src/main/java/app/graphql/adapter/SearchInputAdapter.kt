/*
 * Serializes SearchParamsInput for requests: cursor and query are always written, and noMisspell,
 * type and types are written only when Present. fromJson always throws, and the caller opens and
 * closes the enclosing object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.optional
import app.graphql.input.SearchParamsInput

object SearchInputAdapter: Adapter<SearchParamsInput> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchParamsInput {
     throw IllegalStateException("Input type used in output position")
   }

   override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchParamsInput
  ) {
    // cursor and query use the non-null StringAdapter, so each always adds a string value and
    // neither can be sent as null or left out.
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    if (value.noMisspell is Optional.Present) {
      writer.name("noMisspell")
      BooleanAdapter.optional().toJson(writer, customScalarAdapters,
          value.noMisspell)
    }
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
    if (value.type is Optional.Present) {
      writer.name("type")
      StringAdapter.optional().toJson(writer, customScalarAdapters, value.type)
    }
    if (value.types is Optional.Present) {
      writer.name("types")
      // A Present types list becomes an array of strings, so Present(listOf("a","b")) gives
      // "types":["a","b"]. The optional fields here wrap non-null adapters, so Present never
      // carries null.
      StringAdapter.list().optional().toJson(writer,
          customScalarAdapters, value.types)
    }
   }
}
