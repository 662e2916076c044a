/*
 * Maps LEGAL_ITEM_TYPE to and from a JSON string. Writing emits rawValue, and reading passes the
 * string to safeValueOf.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.yandex.plus.core.graphql.type.LEGAL_ITEM_TYPE

public object LegalItemTypeAdapter : Adapter<LEGAL_ITEM_TYPE> {
  /**
   * The !! throws a NullPointerException when nextString() returns null.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LEGAL_ITEM_TYPE =
      LEGAL_ITEM_TYPE.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LEGAL_ITEM_TYPE,
  ) {
    writer.value(value.rawValue)
  }
}
