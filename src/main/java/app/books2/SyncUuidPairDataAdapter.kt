/*
 * Converts SyncUuidPair.SyncUuidPairData, two strings named uuid and initUuid, to and from JSON
 * fields with the same names.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object SyncUuidPairDataAdapter : Adapter<SyncUuidPair.SyncUuidPairData> {
  private val RESPONSE_NAMES = listOf(
          "uuid",
          "initUuid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncUuidPair.SyncUuidPairData {
    var uuid: String? = null
    var initUuid: String? = null

    // Keys may arrive in any order: 0 sets uuid, 1 sets initUuid, and any other selectName result
    // ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> initUuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both strings are required, so {"uuid":"a"} alone throws NullPointerException at initUuid!!.
    return SyncUuidPair.SyncUuidPairData(
            uuid = uuid!!,
            initUuid = initUuid!!
    )
  }

  /**
   * Output order is uuid, then initUuid.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SyncUuidPair.SyncUuidPairData) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("initUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.initUuid)
  }
}
