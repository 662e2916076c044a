/*
 * Converts the text book document of the long recap query, which carries one optional recap,
 * between JSON and a Document. The recap is handled by LongValueAdapter wrapped first by obj() and
 * then by nullable(), in both directions. toJson delegates to writeValue, which writes only the
 * field itself.
 */
package app.graphql.adapters

import app.queries.GetTextBookLongRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object RecapAdapter3 : Adapter<GetTextBookLongRecapQuery.Document> {
  private val RESPONSE_NAMES =
    listOf(
      "recap",
    )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): GetTextBookLongRecapQuery.Document {
    // No !! is applied to this field. A recap that is JSON null, or absent from the response,
    // leaves the Document's recap null.
    var _recap: GetTextBookLongRecapQuery.Recap? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _recap =
          LongValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetTextBookLongRecapQuery.Document(_recap)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: GetTextBookLongRecapQuery.Document,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: GetTextBookLongRecapQuery.Document,
  ) {
    writer.name("recap")
    // On output, the nullable wrapper writes a JSON null when recap is null. The "recap" name is
    // therefore always present.
    LongValueAdapter.obj().nullable().toJson(
      writer,
      customScalarAdapters,
      value.recap,
    )
  }
}
