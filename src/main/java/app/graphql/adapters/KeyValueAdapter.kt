/*
 * Maps one AppConfigQuery.Setting to and from a JSON object with two string fields, "key" and
 * "value".
 */
package app.graphql.adapters

import app.queries.AppConfigQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KeyValueAdapter : Adapter<AppConfigQuery.Setting> {
  val RESPONSE_NAMES = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppConfigQuery.Setting {
    var key: String? = null
    var value: String? = null
    while (true) {
      // Index 0 is "key" and 1 is "value", following RESPONSE_NAMES. The two fields may arrive in
      // either order.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: if either never appeared, the !! throws a NullPointerException. A
    // repeated field keeps its last value.
    return AppConfigQuery.Setting(
      key = key!!,
      value = value!!
    )
  }


  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppConfigQuery.Setting
  ) {
    // The output order is always key then value, whatever order the input had.
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
