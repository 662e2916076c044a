/*
 * Decodes the uuid string and the currentPosition object of a FullComicBookFragment.Document, and
 * encodes them back in that fixed order. LibraryItemAdapter calls it through obj(), and that
 * wrapper handles the braces around these two fields.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the comic's Document, where uuid is required and currentPosition may be null.
 */
internal object DocumentPositionAdapter: Adapter<FullComicBookFragment.Document> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "uuid",
    "currentPosition"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullComicBookFragment.Document {
    var uuid: String? = null
    var currentPosition: FullComicBookFragment.CurrentPosition? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() returns null for a JSON null before StateAdapter is reached, and obj(true)
        // buffers a non-null object so StateAdapter can read it.
        1 -> currentPosition = StateAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Example: {"currentPosition": null, "uuid": "u1"} yields Document(uuid = "u1",
    // currentPosition = null), but an object with no uuid key throws at the !!.
    return FullComicBookFragment.Document(
      uuid = uuid!!,
      currentPosition = currentPosition
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullComicBookFragment.Document) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("currentPosition")
    StateAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPosition)
  }
}
