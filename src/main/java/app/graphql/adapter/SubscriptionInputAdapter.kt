/*
 * Serializes ShowcaseParamsInput for requests, and fromJson always throws. Keys are written in
 * alphabetical order into an object the caller has already opened, reusing the element adapters
 * that ContentFilterInputAdapter and NotificationFiltersInputAdapter use.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.input.ShowcaseParamsInput

/**
 * Writes ShowcaseParamsInput; contentFilter and notificationFilters are always sent, the
 * others only when Present.
 */
object SubscriptionInputAdapter: Adapter<ShowcaseParamsInput> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShowcaseParamsInput {
     throw IllegalStateException("Input type used in output position")
   }

   override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShowcaseParamsInput
  ) {
    writer.name("contentFilter")
    // Every filter is written as its raw string inside an array, and an empty list still writes
    // "contentFilter":[].
    ShowcaseContentFilterAdapter.list().toJson(writer, customScalarAdapters,
        value.contentFilter)
    // The Present check guards writer.name so an Absent flag adds no dangling key, while
    // Present(null) writes "isSearch":null.
    if (value.isSearch is Optional.Present) {
      writer.name("isSearch")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters,
          value.isSearch)
    }
    writer.name("notificationFilters")
    // obj() puts each ConsumerInputAdapter element inside its own braces, which gives an array of
    // objects.
    ConsumerInputAdapter.obj().list()
        .toJson(
        writer,
        customScalarAdapters,
        value.notificationFilters,
    )
    if (value.topicUuid is Optional.Present) {
      writer.name("topicUuid")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.topicUuid)
    }
    // For example, topicUuid Absent and uuid Present("u") add only "uuid":"u" after
    // notificationFilters.
    if (value.uuid is Optional.Present) {
      writer.name("uuid")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.uuid)
    }
  }
}
