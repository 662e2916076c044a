/*
 * Maps the data root of SeriesPartsQuery. Its single nullable series field is handled by
 * ItemsAdapter2 inside an obj() wrapper that opens and closes the series object.
 */
package app.graphql.adapters

import app.queries.SeriesPartsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object SeriesAdapter : Adapter<SeriesPartsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("series")

  /**
   * series is nullable, so a missing or null series yields Data with series = null
   * rather than failing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesPartsQuery.Data {
    var series: SeriesPartsQuery.Series? = null
    // If the series name appears more than once, each occurrence is read and the last value wins.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> series = ItemsAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return SeriesPartsQuery.Data(
      series = series,
    )
  }

  /**
   * When series is null, the output still holds the series key, and the nullable wrapper writes it
   * as a JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesPartsQuery.Data) {
    writer.name("series")
    ItemsAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.series)
  }
}
