/*
 * Converts a PlaqueWidget to and from the fields of one JSON object. fromJson reads eleven
 * possible fields in any order, delegating nested objects to per-field adapters and the widget
 * type to WidgetTypeAdapter. It then builds the widget with widgetId, displayWidgetRules and type
 * required and everything else optional. toJson writes all eleven keys in a fixed order and leaves
 * opening and closing the object to the caller.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.WIDGET_TYPE
import graphql.adapters.WidgetTypeAdapter
import json.JsonWriter2

object WidgetAdapter2: Adapter<PlaqueWidget> {
  /**
   * The position of each name is the index selectName returns, and the when branches 0..10 follow
   * this order. Adding a field therefore means appending a name and a matching branch.
   */
  private val RESPONSE_NAMES = listOf(
    "widgetId",
    "contentDescription",
    "templates",
    "strictAction",
    "displayWidgetRules",
    "type",
    "textWidget",
    "balanceWidget",
    "buttonWidget",
    "switchWidget",
    "iconWidget"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueWidget {
    var firstArgument: String? = null
    var argument: PlaqueWidget.ContentDescription? = null
    var thirdArgument: List<String>? = null
    var secondArgument: PlaqueWidget.StrictAction? = null
    var thirdItem: PlaqueWidget.DisplayWidgetRules? = null
    var fourthArgument: WIDGET_TYPE? = null
    var fourthItem: PlaqueWidget.TextWidget? = null
    var fifthArgument: PlaqueWidget.BalanceWidget? = null
    var fifthItem: PlaqueWidget.ButtonWidget? = null
    var sixthArgument: PlaqueWidget.SwitchWidget? = null
    var sixthItem: PlaqueWidget.IconWidget? = null
    // The loop stops once selectName returns an index outside 0..10.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> firstArgument = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> argument = ContentDescriptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // A JSON null list is accepted, but each element that is present must be a string.
        2 -> thirdArgument = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        3 -> secondArgument = StrictActionAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // displayWidgetRules has no nullable() wrapper, so it must be a nested object.
        4 -> thirdItem = DisplayWidgetRulesAdapter.obj(true).fromJson(reader, customScalarAdapters)
        5 -> fourthArgument = WidgetTypeAdapter.fromJson(reader, customScalarAdapters)
        // Each variant widget is optional on its own, and nothing here checks that the one present
        // matches type.
        6 -> fourthItem = TextWidgetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        7 -> fifthArgument = BalanceWidgetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        8 -> fifthItem = ButtonWidgetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        9 -> sixthArgument = SwitchWidgetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        10 -> sixthItem = IconWidgetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If widgetId, displayWidgetRules or type is missing, its !! throws a NullPointerException;
    // the other eight stay null.
    return PlaqueWidget(
      widgetId = firstArgument!!,
      contentDescription = argument,
      templates = thirdArgument,
      strictAction = secondArgument,
      displayWidgetRules = thirdItem!!,
      type = fourthArgument!!,
      textWidget = fourthItem,
      balanceWidget = fifthArgument,
      buttonWidget = fifthItem,
      switchWidget = sixthArgument,
      iconWidget = sixthItem
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidget) {
    // Keys are written even for null values, which the nullable adapters output as JSON null, so
    // the output always carries all eleven names.
    writer.name("widgetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.widgetId)
    writer.name("contentDescription")
    ContentDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.contentDescription)
    writer.name("templates")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.templates)
    writer.name("strictAction")
    StrictActionAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.strictAction)
    writer.name("displayWidgetRules")
    DisplayWidgetRulesAdapter.obj(true).toJson(writer, customScalarAdapters, value.displayWidgetRules)
    writer.name("type")
    WidgetTypeAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("textWidget")
    TextWidgetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.textWidget)
    writer.name("balanceWidget")
    BalanceWidgetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.balanceWidget)
    writer.name("buttonWidget")
    ButtonWidgetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.buttonWidget)
    writer.name("switchWidget")
    SwitchWidgetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.switchWidget)
    writer.name("iconWidget")
    IconWidgetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.iconWidget)
  }
}
