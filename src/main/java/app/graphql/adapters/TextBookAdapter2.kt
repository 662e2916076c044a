/*
 * Top-level data adapter of the long recap query. It reads and writes the one "textBook" field by
 * passing the nested object to DocumentAdapter3, wrapped by obj(). fromJson scans names until
 * selectName stops matching. toJson goes through writeValue, which writes the name followed by the
 * nested object.
 */
package app.graphql.adapters

import app.queries.GetTextBookLongRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object TextBookAdapter2 : Adapter<GetTextBookLongRecapQuery.Data> {
  private val RESPONSE_NAMES =
    listOf(
      "textBook",
    )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): GetTextBookLongRecapQuery.Data {
    // This is set only when "textBook" is matched. If it is still null after the loop, the !!
    // below throws a NullPointerException.
    var _textBook: GetTextBookLongRecapQuery.TextBook? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _textBook =
          DocumentAdapter3.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetTextBookLongRecapQuery.Data(
      _textBook!!,
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: GetTextBookLongRecapQuery.Data,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: GetTextBookLongRecapQuery.Data,
  ) {
    writer.name("textBook")
    DocumentAdapter3.obj().toJson(writer, customScalarAdapters, value.textBook)
  }
}
