/*
 * Converts a TextSerialSyncItem.Book to and from JSON with two required string fields, uuid and
 * initUuid. The fields are read by name in any order and written uuid first.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object UuidPairAdapter : Adapter<TextSerialSyncItem.Book> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "uuid",
    "initUuid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextSerialSyncItem.Book {
    var uuid: String? = null
    var initUuid: String? = null
    // Index 0 stores uuid and index 1 stores initUuid. A repeated key overwrites the earlier
    // value, and any other index ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> initUuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either field is missing, !! throws instead of returning a Book.
    return TextSerialSyncItem.Book(
      uuid = uuid!!,
      initUuid = initUuid!!,
    )
  }

  /**
   * Only names and values are written, so the caller must already have opened the enclosing
   * object.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextSerialSyncItem.Book) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("initUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.initUuid)
  }
}
