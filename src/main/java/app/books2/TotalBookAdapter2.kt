/*
 * Converts a translator object that holds one optional totalBook count. fromJson accepts the field
 * as JSON null or leaves it unset when absent. toJson writes it back, emitting JSON null when the
 * value is null.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TotalBookAdapter2 : Adapter<FullPersonFragment.Translator> {
  private val RESPONSE_NAMES = listOf("totalBook")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullPersonFragment.Translator {
    var totalBook: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableIntAdapter accepts a JSON null and returns null in that case.
        0 -> totalBook = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no `!!` here, so a missing totalBook yields a Translator with a null count rather
    // than an exception.
    return FullPersonFragment.Translator(
        totalBook = totalBook
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FullPersonFragment.Translator,
  ) {
    writer.name("totalBook")
    // The name is always written, so a null value produces "totalBook": null instead of omitting
    // the field.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalBook)
  }
}
