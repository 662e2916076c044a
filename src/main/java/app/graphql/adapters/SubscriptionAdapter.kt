/*
 * Serializes the source and uuid variables of UnsubscribeFromSourceMutation. fromJson always
 * throws, so the adapter works in one direction only.
 */
package app.graphql.adapters

import app.graphql.adapter.SourceAdapter
import app.queries.UnsubscribeFromSourceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object SubscriptionAdapter : Adapter<UnsubscribeFromSourceMutation> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnsubscribeFromSourceMutation {
    // Any attempt to read fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: UnsubscribeFromSourceMutation
  ) {
    // source goes through SourceAdapter while uuid is written as a plain string, and the caller
    // supplies the braces around both pairs.
    writer.name("source")
    SourceAdapter.toJson(writer, customScalarAdapters, value.source)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
