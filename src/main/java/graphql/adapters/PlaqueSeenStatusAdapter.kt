/*
 * Maps PLAQUE_SEEN_STATUS to and from a JSON string. Writing emits rawValue, and reading looks the
 * string up with fromRawValue, as PlaqueClickedStatusAdapter does.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.yandex.plus.core.graphql.type.PLAQUE_SEEN_STATUS

public object PlaqueSeenStatusAdapter : Adapter<PLAQUE_SEEN_STATUS> {
  /**
   * The !! throws on null; unknown strings are handled by fromRawValue rather than rejected here.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PLAQUE_SEEN_STATUS =
      PLAQUE_SEEN_STATUS.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PLAQUE_SEEN_STATUS,
  ) {
    // Writes the raw string, which is the same form fromJson takes as input.
    writer.value(value.rawValue)
  }
}
