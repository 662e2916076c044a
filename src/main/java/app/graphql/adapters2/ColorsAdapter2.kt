/*
 * Maps a Background2 to and from a JSON object with two required fields: a color string and a
 * colors object, which ColorListAdapter handles. Reading accepts the two fields in either order
 * and then requires both. Writing emits color before colors.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ColorsAdapter2 : Adapter<Background2> {
  private val RESPONSE_NAMES = listOf(
    "color",
    "colors"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Background2 {
    var color: String? = null
    var colors: Colors? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) wraps ColorListAdapter as a buffered object adapter, so it reads the nested
        // colors object as a whole.
        1 -> colors = ColorListAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If either field was missing from the JSON, !! throws here.
    return Background2(color = color!!, colors = colors!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Background2) {
    writer.name("color")
    StringAdapter.toJson(writer, customScalarAdapters, value.color)
    writer.name("colors")
    ColorListAdapter.obj(true).toJson(writer, customScalarAdapters, value.colors)
  }
}
