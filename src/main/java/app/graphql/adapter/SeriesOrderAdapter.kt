/*
 * Converts SeriesOrder between the enum and its JSON string: toJson writes rawValue, and fromJson
 * looks the string up with fromRawValue. PaginationInputAdapter wraps it in nullable() for its
 * order field.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvivan.graphql.schema.type.SeriesOrder

object SeriesOrderAdapter: Adapter<SeriesOrder> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesOrder {
     val rawValue = reader.nextString()!!
     return SeriesOrder.fromRawValue(rawValue)
   }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     `value`: SeriesOrder
   ) {
     writer.value(value.rawValue)
   }
}
