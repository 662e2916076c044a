/*
 * Reads and writes Cover2 as a JSON object holding one required boolean, fromShedevrum; writing
 * emits only that one name and value.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FromShedevrumAdapter : Adapter<Cover2> {
  private val RESPONSE_NAMES = listOf("fromShedevrum")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Cover2 {
    var fromShedevrum: Boolean? = null
    while (true) {
      // Only index 0 is handled; any other result from selectName ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> fromShedevrum = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the field is absent, fromShedevrum stays null and the !! throws a NullPointerException.
    return Cover2(
      fromShedevrum = fromShedevrum!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Cover2) {
    writer.name("fromShedevrum")
    BooleanAdapter.toJson(writer, customScalarAdapters, `value`.fromShedevrum)
  }
}
