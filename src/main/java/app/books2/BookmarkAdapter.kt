/*
 * Maps a serial's current episode between JSON and TextSerialSyncItem.CurrentEpisode, with a
 * string uuid, a nested document object and an integer position, all required. Each field is
 * matched by name, so the fields may arrive in any order.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object BookmarkAdapter : Adapter<TextSerialSyncItem.CurrentEpisode> {
  private val RESPONSE_NAMES: List<String> = listOf("uuid", "document", "position")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextSerialSyncItem.CurrentEpisode {
    var uuid: String? = null
    var document: TextSerialSyncItem.Document? = null
    var position: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() has UuidPositionNestedAdapter parse the nested document inside its own object
        // braces.
        1 -> document = UuidPositionNestedAdapter.obj().fromJson(reader, customScalarAdapters)
        2 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If any of the three fields is absent, the matching !! throws NullPointerException and no
    // episode is built.
    return TextSerialSyncItem.CurrentEpisode(
        uuid = uuid!!,
        document = document!!,
        position = position!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: TextSerialSyncItem.CurrentEpisode) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("document")
    UuidPositionNestedAdapter.obj().toJson(writer, customScalarAdapters, value.document)
    writer.name("position")
    // position is written through IntAdapter as a plain JSON number, and the keys go out in the
    // same order as RESPONSE_NAMES.
    IntAdapter.toJson(writer, customScalarAdapters, value.position)
  }
}
