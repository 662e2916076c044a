/*
 * Converts one JSON object with page, places and restrictions fields into
 * PopupConfigurationFragment.AcquisitionPlatformSubscriptionProperties, and writes it back under
 * the same three names. Every field is nullable, so a key missing from the input leaves that
 * property null instead of failing. The restrictions value goes through whatever adapter
 * customScalarAdapters holds for StringToStringMapScalar.type.
 */
package app.graphql.adapters2

import app.graphql.input2.StringToStringMapScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import json.JsonWriter2

internal object PageRestrictionsAdapter : Adapter<PopupConfigurationFragment.AcquisitionPlatformSubscriptionProperties> {
  /**
   * The index in this list is what selectName returns, so the order must match the when branches
   * below.
   */
  private val RESPONSE_NAMES = listOf("page", "places", "restrictions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopupConfigurationFragment.AcquisitionPlatformSubscriptionProperties {
    var page: String? = null
    var places: List<String?>? = null
    var restrictions: Map<String, String>? = null
    // Reading continues until selectName returns anything other than 0, 1 or 2; for example
    // {"page":"home","places":["top",null]} yields page home, places [top, null] and restrictions
    // null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> page = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> places = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        2 -> restrictions = customScalarAdapters.responseAdapterFor<Map<String, String>>(StringToStringMapScalar.type).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PopupConfigurationFragment.AcquisitionPlatformSubscriptionProperties(
     page = page,
     places = places,
     restrictions = restrictions
    )
  }

  /**
   * Writes only name and value pairs, so the caller must already have opened the enclosing object.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters,
                      `value`: PopupConfigurationFragment.AcquisitionPlatformSubscriptionProperties) {
    writer.name("page")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("places")
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.places)
    writer.name("restrictions")
    customScalarAdapters.responseAdapterFor<Map<String, String>>(StringToStringMapScalar.type).nullable()
        .toJson(writer, customScalarAdapters, value.restrictions)
  }
}
