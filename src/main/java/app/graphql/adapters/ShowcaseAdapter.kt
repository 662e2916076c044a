/*
 * Top-level data adapter of the showcase query. It reads and writes the single "showcase" field by
 * handing it to ItemsPageAdapter2, wrapped as a buffered object. fromJson loops over the names
 * until selectName stops matching "showcase". toJson relies on writeValue, which emits the name
 * and then the nested object.
 */
package app.graphql.adapters

import app.queries.ShowcaseQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ShowcaseAdapter : Adapter<ShowcaseQuery.Data> {
  private val RESPONSE_NAMES =
    listOf(
      "showcase",
    )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ShowcaseQuery.Data {
    var _showcase: ShowcaseQuery.Showcase? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _showcase = ItemsPageAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // showcase is required: if the response did not include it, !! throws a NullPointerException
    // instead of returning Data.
    return ShowcaseQuery.Data(_showcase!!)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ShowcaseQuery.Data,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ShowcaseQuery.Data,
  ) {
    writer.name("showcase")
    ItemsPageAdapter2.obj(true).toJson(writer, customScalarAdapters, value.showcase)
  }
}
