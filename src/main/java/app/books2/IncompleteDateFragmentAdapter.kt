/*
 * Reads and writes IncompleteDateFragment from an object with optional day, month and year
 * integers. No field is required, so an object lacking all three gives a fragment of three nulls.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IncompleteDateFragmentAdapter : Adapter<IncompleteDateFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("day", "month", "year")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IncompleteDateFragment {
    var day: Int? = null
    var month: Int? = null
    var year: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableIntAdapter accepts JSON null, so an explicit null and a missing key both leave
        // the value null.
        0 -> day = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> month = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> year = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return IncompleteDateFragment(day, month, year)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: IncompleteDateFragment) {
    // All three keys are always written, and null values are written as JSON null rather than left
    // out.
    writer.name("day")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.day)
    writer.name("month")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.month)
    writer.name("year")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.year)
  }
}
