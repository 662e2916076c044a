/*
 * Converts ShowcaseContentFilter to and from its raw JSON string through rawValue and
 * fromRawValue. ContentFilterInputAdapter and SubscriptionInputAdapter both use it through list(),
 * so every element of their contentFilter arrays passes through toJson here.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvivan.graphql.schema.type.ShowcaseContentFilter

object ShowcaseContentFilterAdapter: Adapter<ShowcaseContentFilter> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShowcaseContentFilter {
     // A null here throws at the assertion instead of reaching fromRawValue.
     val rawValue = reader.nextString()!!
     return ShowcaseContentFilter.fromRawValue(rawValue)
   }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     `value`: ShowcaseContentFilter
   ) {
     writer.value(value.rawValue)
   }
}
