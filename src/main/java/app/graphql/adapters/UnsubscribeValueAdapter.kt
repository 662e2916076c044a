/*
 * Converts the unsubscribe object, which holds a single required boolean called value, to and from
 * UnsubscribeFromSourceMutation.Unsubscribe.
 */
package app.graphql.adapters

import app.queries.UnsubscribeFromSourceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object UnsubscribeValueAdapter : Adapter<UnsubscribeFromSourceMutation.Unsubscribe> {

  private val FIELD_NAMES = listOf<String>("value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnsubscribeFromSourceMutation.Unsubscribe {
    var value: Boolean? = null
    while (true) {
      val selectResult = reader.selectName(FIELD_NAMES)
      when (selectResult) {
        // BooleanAdapter reads a JSON true or false, so {"value": true} produces Unsubscribe(value
        // = true).
        0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If value never appears, it stays null and !! throws a NullPointerException, because the
    // nullable() in UnsubscribeAdapter covers only a null object, not a missing field inside it.
    return UnsubscribeFromSourceMutation.Unsubscribe(
      value = value!!
    )

  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: UnsubscribeFromSourceMutation.Unsubscribe
  ) {
    writer.name("value")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
