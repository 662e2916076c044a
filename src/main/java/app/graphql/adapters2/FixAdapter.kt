/*
 * Converts an object holding a single integer field "fix" to and from WidgetGroupWidth.OnFixWidth.
 * toJson delegates to writeFix, which writes only the name/value pair, so the caller must open and
 * close the enclosing object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FixAdapter : Adapter<WidgetGroupWidth.OnFixWidth> {
  private val RESPONSE_NAMES: List<String> = listOf("fix")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WidgetGroupWidth.OnFixWidth {
    var fix: Int? = null
    while (true) {
      // Any result other than 0 ends the loop. A repeated "fix" key overwrites the earlier value,
      // so the last one wins.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> fix = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the object had no "fix" key, fix is still null here and fix!! throws
    // NullPointerException.
    return WidgetGroupWidth.OnFixWidth(
        fix = fix!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WidgetGroupWidth.OnFixWidth,
  ) {
    writeFix(writer, customScalarAdapters, `value`)
  }

  fun writeFix(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WidgetGroupWidth.OnFixWidth,
  ) {
    writer.name("fix")
    IntAdapter.toJson(writer, customScalarAdapters, value.fix)
  }
}
