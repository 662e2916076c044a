/*
 * Converts the recap object to GetTextBookShortRecapQuery.Recap and back, handing its one nested
 * object to UuidTextAdapter4. fromJson reads names until the object ends, and toJson writes the
 * single field back through the same nullable wrapper.
 */
package app.graphql.adapters

import app.queries.GetTextBookShortRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * Reads and writes Recap, whose only field "short" may be null.
 */
internal object ShortWrapperAdapter : Adapter<GetTextBookShortRecapQuery.Recap> {
  private val RESPONSE_NAMES: List<String> = listOf("short")
  
  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTextBookShortRecapQuery.Recap {
    var short: GetTextBookShortRecapQuery.Short? = null
    loop@ while (true) {
      val __name = reader.selectName(RESPONSE_NAMES)
      when (__name) {
        // nullable() turns a JSON null into a null short without calling UuidTextAdapter4, whose
        // own fields are required.
        0 -> short =
          UuidTextAdapter4.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return GetTextBookShortRecapQuery.Recap(
      short = short
    )
  }

  override
      fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTextBookShortRecapQuery.Recap
  ) {
    // Writing a null short produces a JSON null for this name.
    writer.name("short")
    UuidTextAdapter4.obj(false).nullable().toJson(writer, customScalarAdapters, value.short)
  }
}
