/*
 * Converts the long recap object to and from GetTextBookLongRecapQuery.Long, a pair of required
 * strings, uuid and text, each handled by StringAdapter. Long here is that query type, not
 * kotlin.Long.
 */
package app.graphql.adapters

import app.queries.GetTextBookLongRecapQuery.Long
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UuidTextAdapter3: Adapter<Long> {
  /**
   * Positions here match the when branches below: index 0 fills uuid and index 1 fills text.
   */
  private val RESPONSE_KEYS = listOf("uuid", "text")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Long {
    var uuid: String? = null
    var text: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both values are required. If either key is absent, its !! throws NullPointerException; for
    // example, an object with only uuid fails here.
    return Long(
      uuid = uuid!!,
      text = text!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Long,
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
