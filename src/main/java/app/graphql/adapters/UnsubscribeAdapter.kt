/*
 * Reads and writes the top-level data of UnsubscribeFromSourceMutation, whose only field,
 * unsubscribe, may be null, and hands the contents of that field to UnsubscribeValueAdapter.
 */
package app.graphql.adapters

import app.queries.UnsubscribeFromSourceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object UnsubscribeAdapter : Adapter<UnsubscribeFromSourceMutation.Data> {

  private val FIELD_NAMES = listOf<String>("unsubscribe")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnsubscribeFromSourceMutation.Data {
    var unsubscribe: UnsubscribeFromSourceMutation.Unsubscribe? = null
    while (true) {
      val selectResult = reader.selectName(FIELD_NAMES)
      when (selectResult) {
        // obj() supplies the object boundaries around UnsubscribeValueAdapter, and nullable()
        // stops a JSON null before it reaches that adapter, whose own value field is required.
        0 -> unsubscribe = UnsubscribeValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent or null unsubscribe gives Data(unsubscribe = null) rather than throwing.
    return UnsubscribeFromSourceMutation.Data(
      unsubscribe = unsubscribe
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: UnsubscribeFromSourceMutation.Data
  ) {
    writer.name("unsubscribe")
    UnsubscribeValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.unsubscribe)
  }
}
