/*
 * Converts Invoice2.WidgetQrCodeParams, which holds two required strings, widgetUrl and
 * underlineText, between JSON and Kotlin. The fields may arrive in either order because each is
 * matched by name, but both must be present. toJson writes them only as name-value pairs inside an
 * object the caller has opened.
 */
package app.graphql.adapters2

import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object UnderlinedLinkAdapter : Adapter<Invoice2.WidgetQrCodeParams> {
  private val RESPONSE_NAMES: List<String> = listOf("widgetUrl","underlineText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Invoice2.WidgetQrCodeParams {
    var widgetUrl: String? = null
    var underlineText: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> widgetUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> underlineText = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either field is missing, its !! throws a NullPointerException, so a payload without
    // underlineText fails here rather than later.
    return Invoice2.WidgetQrCodeParams(
        widgetUrl = widgetUrl!!,
        underlineText = underlineText!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Invoice2.WidgetQrCodeParams) {
    writer.name("widgetUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.widgetUrl)
    writer.name("underlineText")
    StringAdapter.toJson(writer, customScalarAdapters, value.underlineText)
  }
}
