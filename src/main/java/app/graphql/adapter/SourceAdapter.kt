/*
 * Reads and writes the Source enum as a single JSON string: toJson emits rawValue, and fromJson
 * passes the read string to fromRawValue. A JSON null fails at the !! before the lookup.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvivan.graphql.schema.type.Source

object SourceAdapter: Adapter<Source> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Source {
     val rawValue = reader.nextString()!!
     return Source.fromRawValue(rawValue)
   }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     `value`: Source
   ) {
     writer.value(value.rawValue)
   }
}
