/*
 * Maps a JSON object holding a required integer total to EpisodesData.Episodes and back.
 */
package app.books2

import app.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader

object TotalCountAdapter : Adapter<EpisodesData.Episodes> {
  private val RESPONSE_NAMES: List<String> = listOf("total")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodesData.Episodes {
    var total: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For {"total": 12} this returns Episodes(total = 12); without the key, total stays null and
    // !! throws NullPointerException.
    return EpisodesData.Episodes(
      total = total!!,
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EpisodesData.Episodes,
  ) {
    // This emits the single pair and leaves the object braces to the caller.
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
