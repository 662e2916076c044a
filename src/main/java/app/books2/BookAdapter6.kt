/*
 * Maps a TextBookSyncItem.Book to and from a JSON object with the two string fields uuid and
 * initUuid, read in any order and written in a fixed order.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object BookAdapter6 : Adapter<TextBookSyncItem.Book> {
  private val RESPONSE_NAMES = listOf("uuid", "initUuid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextBookSyncItem.Book {
    var uuid: String? = null
    var initUuid: String? = null

    while (true) {
      // The index picks the slot to fill; any other result ends the loop, and a repeated key
      // overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> initUuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing key leaves its slot null, so !! throws here.
    return TextBookSyncItem.Book(
      uuid!!,
      initUuid!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters,
      value: TextBookSyncItem.Book) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("initUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.initUuid)
  }
}
