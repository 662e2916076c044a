/*
 * Converts a short recap entry, made of a uuid string and a text string, into
 * GetTextBookShortRecapQuery.Short and back. fromJson loops over the object's names, reads each
 * known one with StringAdapter and builds the result after the object ends. toJson writes uuid and
 * then text.
 */
package app.graphql.adapters

import app.queries.GetTextBookShortRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object UuidTextAdapter4 : Adapter<GetTextBookShortRecapQuery.Short> {
  private val RESPONSE_NAMES: List<String> = listOf("uuid", "text")
  
  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTextBookShortRecapQuery.Short {
    var uuid: String? = null
    var text: String? = null
    loop@ while (true) {
      val __name = reader.selectName(RESPONSE_NAMES)
      when (__name) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        // StringAdapter rejects a JSON null, so both values must be actual strings; selectName
        // skips any key other than uuid and text.
        1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // An absent uuid or text throws NullPointerException here, so a partial Short is
    // never built.
    return GetTextBookShortRecapQuery.Short(
      uuid = uuid!!,
      text = text!!
    )
  }

  override
      fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTextBookShortRecapQuery.Short
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
