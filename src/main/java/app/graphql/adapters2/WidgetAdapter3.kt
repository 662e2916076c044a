/*
 * Handles PlaqueWidget.StrictAction, which joins a __typename to a fragment value decoded by
 * WidgetValueAdapter. fromJson scans the object for __typename, rewinds to its start, and lets
 * WidgetValueAdapter parse the same object for the fragment's fields. toJson writes __typename and
 * then the fragment's fields into the one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WidgetAdapter3 : Adapter<PlaqueWidget.StrictAction> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueWidget.StrictAction {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Go back to the object's start so the fragment adapter can read it
    reader.rewind()
    // WidgetValueAdapter reads from the start of the object again, so __typename is visible to it
    // as well.
    val strictPlaqueAction = WidgetValueAdapter.fromJson(reader, customScalarAdapters)
    // If __typename was never read, !! throws here.
    return PlaqueWidget.StrictAction(typename!!, strictPlaqueAction)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidget.StrictAction) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment shares the enclosing object with __typename instead of being nested under a
    // key.
    WidgetValueAdapter.toJson(writer, customScalarAdapters, value.strictPlaqueAction)
  }
}
