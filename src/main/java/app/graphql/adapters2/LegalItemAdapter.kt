/*
 * Reads and writes a LegalInfo2.LegalInfoItem made of an enum type, a string key and a nested
 * payload object, and all three are required. The enum and the payload are handled by
 * LegalItemTypeAdapter and LegalItemPayloadAdapter, and the payload adapter is wrapped with obj()
 * so that it receives an object that is already open.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.LEGAL_ITEM_TYPE
import graphql.adapters.LegalItemTypeAdapter
import json.JsonWriter2

public object LegalItemAdapter : Adapter<LegalInfo2.LegalInfoItem> {
  private val RESPONSE_NAMES: List<String> = listOf("type", "key", "data")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LegalInfo2.LegalInfoItem {
    var type: LEGAL_ITEM_TYPE? = null
    var key: String? = null
    var data: LegalInfo2.LegalInfoData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = LegalItemTypeAdapter.fromJson(reader, customScalarAdapters)
        1 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() opens and closes the nested data object around LegalItemPayloadAdapter, and the
        // same wrapping is used when writing.
        2 -> data = LegalItemPayloadAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If any of the three fields is absent from the JSON, its !! throws, so an item is never built
    // without type, key and data.
    return LegalInfo2.LegalInfoItem(
      type = type!!,
      key = key!!,
      data = data!!
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LegalInfo2.LegalInfoItem,
  ) {
    writer.name("type")
    LegalItemTypeAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("data")
    LegalItemPayloadAdapter.obj().toJson(writer, customScalarAdapters, value.data)
  }
}
