/*
 * An Apollo adapter that writes SELDENIX_STEP as its rawValue and reads it back through
 * safeValueOf.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.yandex.plus.core.graphql.type.SELDENIX_STEP

public object SeldenixStepAdapter : Adapter<SELDENIX_STEP> {
  /**
   * A JSON null fails at !! with NullPointerException before safeValueOf runs.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SELDENIX_STEP =
      SELDENIX_STEP.safeValueOf(reader.nextString()!!)

  /**
   * Writes directly to Apollo's JsonWriter, with no separate write helper as the other adapters
   * here have.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SELDENIX_STEP,
  ) {
    writer.value(value.rawValue)
  }
}
