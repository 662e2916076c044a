/*
 * Serializes SectionParamsInput into a request and refuses to parse it back. toJson writes only
 * the two name/value pairs, with no beginObject or endObject, so the caller must already have the
 * enclosing object open.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import app.graphql.input.SectionParamsInput

object ContentFilterInputAdapter: Adapter<SectionParamsInput> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SectionParamsInput {
     throw IllegalStateException("Input type used in output position")
   }

   override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SectionParamsInput
  ) {
    writer.name("contentFilter")
    // Each element goes through ShowcaseContentFilterAdapter, so two filters come out as an array
    // of their two raw strings, and an empty list still writes "contentFilter":[].
    ShowcaseContentFilterAdapter.list().toJson(writer, customScalarAdapters,
        value.contentFilter)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
