/*
 * Turns a JSON object into PlaqueDefinitions.Widget by reading __typename, rewinding the reader,
 * and letting WidgetAdapter2 parse the same object as the widget fragment, so the reader must
 * support rewind(). On output, writeFields writes __typename and then lets WidgetAdapter2.toJson
 * add its fields to the same open object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedSubscriptionAdapter : Adapter<PlaqueDefinitions.Widget> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueDefinitions.Widget {
    var typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // plaqueWidget is kept exactly as WidgetAdapter2 returns it. Any failure there is thrown
    // before __typename is checked.
    val plaqueWidget = WidgetAdapter2.fromJson(reader, customScalarAdapters)
    return PlaqueDefinitions.Widget(
            __typename = typename!!,
            plaqueWidget = plaqueWidget
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueDefinitions.Widget) {
    writeFields(writer, customScalarAdapters, value)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueDefinitions.Widget) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the widget's keys sit beside __typename instead of
    // under a nested key.
    WidgetAdapter2.toJson(writer, customScalarAdapters, value.plaqueWidget)
  }
}
