/*
 * Converts a JSON object holding one listenersCount integer to and from ListenersCount; the caller
 * opens and closes that object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ListenersCountAdapter : Adapter<ListenersCount> {
  private val RESPONSE_NAMES: List<String> = listOf("listenersCount")

  /**
   * Any selectName result other than 0 ends the loop. If listenersCount never appears, the
   * variable stays null and the !! throws, so the field is required. For example,
   * {"listenersCount": 5} yields ListenersCount(5).
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListenersCount {
    var listenersCount: Int? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> listenersCount = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ListenersCount(
      listenersCount!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListenersCount) {
    writer.name("listenersCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.listenersCount)
  }
}
