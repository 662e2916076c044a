/*
 * Serializes the variables of SectionQuery to JSON. This adapter can only write; reading fails.
 */
package app.graphql.adapters

import app.graphql.adapter.ContentFilterInputAdapter
import app.queries.SectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING")
internal object SectionInputAdapter : Adapter<SectionQuery> {

  /**
   * Any call to read throws IllegalStateException, so this adapter must never be used to parse a
   * response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionQuery) {
    // sectionParamsInput is written as a nested object through ContentFilterInputAdapter.
    // sectionItemsCursor goes through StringAdapter, which takes a non-null String.
    writer.name("sectionParamsInput")
    ContentFilterInputAdapter.obj().toJson(writer, customScalarAdapters, value.sectionParamsInput)
    writer.name("sectionItemsCursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.sectionItemsCursor)
  }
}
