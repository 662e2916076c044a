package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvivan.graphql.schema.type.SubscriptionFilterSource

/**
 * Reads and writes SubscriptionFilterSource as its rawValue string.
 */
object SubscriptionFilterSourceAdapter: Adapter<SubscriptionFilterSource> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionFilterSource {
     // Lookup goes through fromRawValue, not valueOf, so the server string is not matched against
     // enum constant names.
     val rawValue = reader.nextString()!!
     return SubscriptionFilterSource.fromRawValue(rawValue)
   }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     `value`: SubscriptionFilterSource
   ) {
     writer.value(value.rawValue)
   }
}
