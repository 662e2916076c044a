/*
 * Serializes the variables of ChangeNotificationSubscriptionMutation (the source, uuid and muted
 * values) as name/value pairs; reading is not supported.
 */
package app.graphql.adapters

import app.graphql.adapter.SourceAdapter
import app.queries.ChangeNotificationSubscriptionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object SourceInputAdapter : Adapter<ChangeNotificationSubscriptionMutation> {
  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeNotificationSubscriptionMutation {
    // Parsing this type is rejected on every call, so it can only be written.
    throw IllegalStateException("Input type used in output position")
  }

  override
      fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChangeNotificationSubscriptionMutation
  ) {
    writer.name("source")
    // source goes through SourceAdapter from the app.graphql.adapter package, not through one of
    // the standard scalar adapters used for the other two values.
    SourceAdapter.toJson(writer, customScalarAdapters, value.source)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("muted")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.muted)
  }
}
