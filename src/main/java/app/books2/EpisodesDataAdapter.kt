/*
 * Converts the data holding an episodes object to EpisodesData and back. The episodes value is a
 * nested object, so TotalCountAdapter is wrapped with obj(), which reads and writes the braces
 * around its fields.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EpisodesDataAdapter : Adapter<EpisodesData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodesData {

    var episodes: EpisodesData.Episodes? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> episodes = TotalCountAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // episodes is required; if the name never appeared, the !! throws.
    return EpisodesData(
      episodes = episodes!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EpisodesData) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EpisodesData) {
    // write emits only this name and value; the caller must already have opened the enclosing
    // object.
    writer.name("episodes")
    TotalCountAdapter.obj().toJson(writer, customScalarAdapters, value.episodes)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "episodes"
  )
}
