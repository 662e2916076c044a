/*
 * Converts `CornerSettingsWithHeightFix` to and from the fields of a JSON object named "type" and
 * "heightFix". `fromJson` reads names until the reader reports none it knows, then builds the
 * value, and `type` is required there. `toJson` delegates to `writeValue`, which emits only the
 * two fields, so the caller must open and close the surrounding object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.CORNER_SETTINGS
import json.JsonWriter2
import graphql.adapters.CornerSettingsAdapter

public object CornerSettingsWithHeightFixAdapter :
    com.apollographql.apollo3.api.Adapter<CornerSettingsWithHeightFix> {
  private val RESPONSE_NAMES = listOf("type", "heightFix")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): CornerSettingsWithHeightFix {
    var type: CORNER_SETTINGS? = null
    var heightFix: Int? = null
    loop@ while (true) {
      // The index returned by `selectName` refers to `RESPONSE_NAMES`: 0 means "type", 1 means
      // "heightFix", and any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = CornerSettingsAdapter.fromJson(reader, customScalarAdapters)
        1 -> heightFix = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // `type!!` throws `NullPointerException` if "type" never appeared, whereas a missing
    // "heightFix" stays null.
    return CornerSettingsWithHeightFix(
        type = type!!,
        heightFix = heightFix,
    )
  }

  public override fun toJson(writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters, `value`: CornerSettingsWithHeightFix) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * No `beginObject` or `endObject` is written here, so these fields land inside whatever object
   * the writer currently has open.
   */
  public fun writeValue(writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters, `value`: CornerSettingsWithHeightFix) {
    writer.name("type")
    CornerSettingsAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("heightFix")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.heightFix)
  }
}
