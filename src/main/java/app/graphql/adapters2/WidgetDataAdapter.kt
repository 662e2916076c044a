/*
 * Decodes and encodes a PlaqueWidgetsLevel object, handling its top-level fields here and passing
 * each nested object to its own adapter. fromJson gathers the five fields by name into nullable
 * locals and then enforces which are required: widgetsLevelId, elements and displayRules must
 * appear, while contentDescription and strictAction may be absent or null. toJson writes all five
 * names in RESPONSE_NAMES order, including optionals that are null.
 */
package app.graphql.adapters2

import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object WidgetDataAdapter : Adapter<PlaqueWidgetsLevel> {
  /**
   * Indices 0 to 4 of this list are the when branches below; reordering the list without the
   * branches would send values to the wrong adapters.
   */
  private val RESPONSE_NAMES: List<String> = listOf("widgetsLevelId","contentDescription","elements","displayRules","strictAction")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : PlaqueWidgetsLevel {
    var widgetsLevelId: String? = null
    var contentDescription: PlaqueWidgetsLevel.ContentDescription? = null
    var elements: List<PlaqueWidgetsLevel.Element>? = null
    var displayRules: PlaqueWidgetsLevel.DisplayRules? = null
    var strictAction: PlaqueWidgetsLevel.StrictAction? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> widgetsLevelId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> contentDescription = TypedPlanAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> elements = IndentWrapperAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        3 -> displayRules = PlaqueAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object so TypedActionAdapter2 can rewind inside it, and
        // nullable() turns a JSON null into a Kotlin null without calling the inner adapter.
        4 -> strictAction = TypedActionAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PlaqueWidgetsLevel(
        widgetsLevelId = widgetsLevelId!!,
        contentDescription = contentDescription,
        elements = elements!!,
        displayRules = displayRules!!,
        strictAction = strictAction
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidgetsLevel) {
    writer.name("widgetsLevelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.widgetsLevelId)
    writer.name("contentDescription")
    TypedPlanAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.contentDescription)
    writer.name("elements")
    IndentWrapperAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.elements)
    writer.name("displayRules")
    PlaqueAdapter.obj(true).toJson(writer, customScalarAdapters, value.displayRules)
    writer.name("strictAction")
    TypedActionAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.strictAction)
  }
}
