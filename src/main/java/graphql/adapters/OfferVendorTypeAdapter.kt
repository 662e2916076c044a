/*
 * Maps OFFER_VENDOR_TYPE to and from a JSON string. Writing emits rawValue, and reading passes the
 * string to safeValueOf.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.yandex.plus.core.graphql.type.OFFER_VENDOR_TYPE

public object OfferVendorTypeAdapter : Adapter<OFFER_VENDOR_TYPE> {
  /**
   * The !! throws a NullPointerException when nextString() returns null.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OFFER_VENDOR_TYPE =
      OFFER_VENDOR_TYPE.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OFFER_VENDOR_TYPE,
  ) {
    writer.value(value.rawValue)
  }
}
