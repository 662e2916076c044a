/*
 * Maps QuoteTypeFilter to and from its JSON string. toJson writes rawValue and fromJson resolves
 * the read string with fromRawValue, so both directions go through the same raw value.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvivan.graphql.schema.type.QuoteTypeFilter

object QuoteTypeFilterAdapter: Adapter<QuoteTypeFilter> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteTypeFilter {
     // A JSON null makes the !! throw before any lookup.
     val rawValue = reader.nextString()!!
     return QuoteTypeFilter.fromRawValue(rawValue)
   }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     `value`: QuoteTypeFilter
   ) {
     writer.value(value.rawValue)
   }
}
