/*
 * Maps PLAQUE_CLICKED_STATUS to and from a JSON string. Writing emits rawValue, and reading looks
 * the string up with fromRawValue rather than the safeValueOf used by most sibling adapters.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.yandex.plus.core.graphql.type.PLAQUE_CLICKED_STATUS

public object PlaqueClickedStatusAdapter : Adapter<PLAQUE_CLICKED_STATUS> {
  /**
   * The !! throws when the value is null; unrecognised strings are passed to fromRawValue instead.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PLAQUE_CLICKED_STATUS =
      PLAQUE_CLICKED_STATUS.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PLAQUE_CLICKED_STATUS,
  ) {
    // Writes the raw string, which is the form fromJson takes as input.
    writer.value(value.rawValue)
  }
}
