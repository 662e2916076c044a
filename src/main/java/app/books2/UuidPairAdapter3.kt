/*
 * Reads and writes AudioBookUuidFragment.UuidPair, whose uuid and initUuid strings map to JSON
 * fields with the same names.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object UuidPairAdapter3 : Adapter<AudioBookUuidFragment.UuidPair> {
  private val RESPONSE_NAMES = listOf(
          "uuid",
          "initUuid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookUuidFragment.UuidPair {
    var uuid: String? = null
    var initUuid: String? = null

    // selectName gives 0 for uuid and 1 for initUuid, and other results end the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> initUuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields must be present: {"uuid":"a","initUuid":"b"} gives UuidPair("a", "b"), while a
    // missing one throws NullPointerException here.
    return AudioBookUuidFragment.UuidPair(
            uuid = uuid!!,
            initUuid = initUuid!!
    )
  }

  /**
   * Fields are written in RESPONSE_NAMES order, uuid first.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AudioBookUuidFragment.UuidPair) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("initUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.initUuid)
  }
}
