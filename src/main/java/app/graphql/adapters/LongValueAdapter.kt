/*
 * Converts the recap object to and from Recap, whose only field, long, is an optional object
 * parsed by UuidTextAdapter3.
 */
package app.graphql.adapters

import app.queries.GetTextBookLongRecapQuery.Long
import app.queries.GetTextBookLongRecapQuery.Recap
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LongValueAdapter: Adapter<Recap> {
  private val RESPONSE_KEYS = listOf("long")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Recap {
    // Long here is the imported query type, not kotlin.Long.
    var long: Long? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // nullable() returns null for a JSON null, and a missing key also leaves long null, so
        // Recap is built either way. obj() reads the nested object's braces around
        // UuidTextAdapter3.
        0 -> long = UuidTextAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Recap(
      long = long,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Recap,
  ) {
    writer.name("long")
    UuidTextAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.long)
  }
}
