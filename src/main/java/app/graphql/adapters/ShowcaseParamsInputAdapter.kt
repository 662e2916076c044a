/*
 * Writes rootShowcaseParamsInput, the single variable of RootShowcasesQuery, as a nested object,
 * and refuses to read.
 */
package app.graphql.adapters

import app.graphql.adapter.NotificationFiltersInputAdapter
import app.queries.RootShowcasesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ShowcaseParamsInputAdapter : Adapter<RootShowcasesQuery> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RootShowcasesQuery {
    // Parsing always throws IllegalStateException, because this adapter only serializes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: RootShowcasesQuery
  ) {
    writer.name("rootShowcaseParamsInput")
    // obj() wraps NotificationFiltersInputAdapter so the value gets its own braces inside the
    // outer object.
    NotificationFiltersInputAdapter.obj().toJson(writer, customScalarAdapters, value.rootShowcaseParamsInput)
  }
}
