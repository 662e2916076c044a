/*
 * Writes the variables of ShowcaseQuery as JSON fields of an already opened object. fromJson
 * always throws IllegalStateException, so this adapter can only serialize.
 */
package app.graphql.adapters

import app.graphql.adapter.SubscriptionInputAdapter
import app.queries.ShowcaseQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object ShowcaseParamsInputAdapter2 : Adapter<ShowcaseQuery> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): ShowcaseQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShowcaseQuery) {
    writer.name("showcaseParamsInput")
    SubscriptionInputAdapter.obj().toJson(writer, customScalarAdapters, value.showcaseParamsInput)

    // showcaseItemsCursor is written unconditionally through the non-optional StringAdapter.
    writer.name("showcaseItemsCursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.showcaseItemsCursor)

    // sectionItemsCursor is written only when it is Present; when it is Absent, its key is left
    // out of the JSON entirely. present() unwraps the value before StringAdapter writes it.
    if (value.sectionItemsCursor is Optional.Present) {
      writer.name("sectionItemsCursor")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.sectionItemsCursor as Optional.Present)
    }
  }
}
