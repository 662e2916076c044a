/*
 * Converts SubscribeOnSourceMutation's data object. Its single "subscribe" field may be null, and
 * the nested object is delegated to MutedAdapter2.
 */
package app.graphql.adapters

import app.queries.SubscribeOnSourceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SubscribeAdapter : Adapter<SubscribeOnSourceMutation.Data> {
  val RESPONSE_NAMES = listOf("subscribe")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscribeOnSourceMutation.Data {
    // There is no !! on this field: an absent "subscribe" and a JSON null both give Data with
    // subscribe = null.
    var subscribe_: SubscribeOnSourceMutation.Subscribe? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() reads a JSON null as null before obj() would require an opening brace.
        0 -> subscribe_ = MutedAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return SubscribeOnSourceMutation.Data(
      subscribe = subscribe_
    )
  }


  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscribeOnSourceMutation.Data
  ) {
    // A null subscribe is written as "subscribe": null rather than skipped.
    writer.name("subscribe")
    MutedAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.subscribe)
  }
}
