/*
 * Decodes PlaqueWidgetsLevel.StrictAction in two passes over one JSON object. The first pass picks
 * out __typename, then the reader rewinds and WidgetValueAdapter reads the whole object again as
 * the strictPlaqueAction fragment. Writing reverses this, emitting __typename and then the
 * fragment's fields in the same object.
 */
package app.graphql.adapters2

import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object TypedActionAdapter2 : Adapter<PlaqueWidgetsLevel.StrictAction> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : PlaqueWidgetsLevel.StrictAction {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // go back to the start of the object so the fragment adapter reads it again
    reader.rewind()
    // The rewind needs a buffered reader, which WidgetDataAdapter supplies by wrapping this
    // adapter in obj(true).
    val rest_of_WidgetValue = WidgetValueAdapter.fromJson(reader, customScalarAdapters)
    return PlaqueWidgetsLevel.StrictAction(
        __typename = typename!!,
        strictPlaqueAction = rest_of_WidgetValue
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidgetsLevel.StrictAction) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    WidgetValueAdapter.write(writer, customScalarAdapters, value.strictPlaqueAction)
  }
}
