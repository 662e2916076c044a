/*
 * Maps a JSON response-status object with id, respCode, respDesc and status into MessageStore, and
 * writes it back with the same names in the same order. The id and status fields are required,
 * while respCode and respDesc may be absent or null. Both respCode and status accept any JSON
 * value through the Any adapters.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object ResponseStatusAdapter : Adapter<MessageStore> {
  private val RESPONSE_NAMES = listOf("id", "respCode", "respDesc", "status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageStore {
    var id: String? = null
    var respCode: Any? = null
    var respDesc: String? = null
    var status: Any? = null
    // Stops once selectName returns an index outside the four names; for example
    // {"id":"a1","status":0} gives null respCode and respDesc.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> respCode = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        2 -> respDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> status = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If id or status never arrived, the !! operator throws NullPointerException here instead of
    // building a partial object.
    return MessageStore(
     id = id!!,
     respCode = respCode,
     respDesc = respDesc,
     status = status!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: MessageStore) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("respCode")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.respCode)
    writer.name("respDesc")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.respDesc)
    writer.name("status")
    AnyAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
