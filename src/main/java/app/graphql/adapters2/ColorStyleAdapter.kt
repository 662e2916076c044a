/*
 * Converts the three-string LightTheme object of PaymentMethod2 between JSON and its Kotlin model.
 * fromJson fills nullable locals by matching each field by name, in any order, and then requires
 * all three. toJson writes the same three names in a fixed order but does not open or close the
 * object itself.
 */
package app.graphql.adapters2

import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object ColorStyleAdapter : Adapter<PaymentMethod2.LightTheme> {
  /**
   * A field's position in this list is the index selectName returns, and the when branches below
   * test those indices, so the order here must match them.
   */
  private val RESPONSE_NAMES: List<String> = listOf("backgroundColor","iconUrl","textColor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : PaymentMethod2.LightTheme {
    var backgroundColor: String? = null
    var iconUrl: String? = null
    var textColor: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> backgroundColor = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> iconUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> textColor = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws if its field never appeared; for example, an object with only backgroundColor
    // and iconUrl fails on textColor.
    return PaymentMethod2.LightTheme(
        backgroundColor = backgroundColor!!,
        iconUrl = iconUrl!!,
        textColor = textColor!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PaymentMethod2.LightTheme) {
    writer.name("backgroundColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
    writer.name("iconUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.iconUrl)
    writer.name("textColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.textColor)
  }
}
