/*
 * Converts Product.WidgetOpenCardUrl to and from a JSON object with two required theme strings and
 * an optional widgetPollingParameters object. TimeoutsAdapter handles that nested object. toJson
 * writes the keys in the same order RESPONSE_NAMES lists them.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import query.Product
import json.JsonWriter2

public object ThemeAdapter : Adapter<Product.WidgetOpenCardUrl>{
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Product.WidgetOpenCardUrl) {
    writer.name("lightTheme")
    StringAdapter.toJson(writer, customScalarAdapters, value.lightTheme)
    writer.name("darkTheme")
    StringAdapter.toJson(writer, customScalarAdapters, value.darkTheme)
    writer.name("widgetPollingParameters")
    // A null widgetPollingParameters is written as JSON null, not omitted.
    TimeoutsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.widgetPollingParameters)
  }

  private val RESPONSE_NAMES = listOf("lightTheme","darkTheme", "widgetPollingParameters")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product.WidgetOpenCardUrl {
    var lightTheme: String? = null
    var darkTheme: String? = null
    var widgetPollingParameters: Product.Timeouts? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> lightTheme = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> darkTheme = StringAdapter.fromJson(reader, customScalarAdapters)
        // A missing key and an explicit null both leave widgetPollingParameters null, which the
        // constructor accepts.
        2 -> widgetPollingParameters = TimeoutsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For example, {"lightTheme":"a"} ends the loop with darkTheme still null, so its !! throws
    // NullPointerException.
    return Product.WidgetOpenCardUrl(
      lightTheme = lightTheme!!,
      darkTheme = darkTheme!!,
      widgetPollingParameters = widgetPollingParameters
    )
  }

}
