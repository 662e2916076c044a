/*
 * Converts CompositeOffer.Asset to and from a JSON object with three string fields: buttonText,
 * buttonTextWithDetails and subscriptionName. Neither fromJson nor writeFields opens or closes
 * braces, so the reader or writer must already be inside that object. toJson only delegates to
 * writeFields, so both give the same field order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ButtonTextAdapter : Adapter<CompositeOffer.Asset> {
  /**
   * The index of each name here is the number selectName returns, so this list must stay in step
   * with when branches 0 to 2.
   */
  private val FIELD_NAMES = listOf("buttonText", "buttonTextWithDetails", "subscriptionName")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeOffer.Asset {
    var buttonText: String? = null
    var buttonTextWithDetails: String? = null
    var subscriptionName: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
          0 -> buttonText = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> buttonTextWithDetails = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> subscriptionName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
      }
    }
    // A key that never appeared leaves its variable null, and !! then throws NullPointerException.
    // A repeated key just overwrites the earlier value.
    return CompositeOffer.Asset(
            buttonText = buttonText!!,
            buttonTextWithDetails = buttonTextWithDetails!!,
            subscriptionName = subscriptionName!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeOffer.Asset) {
    writeFields(writer, customScalarAdapters, value)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeOffer.Asset) {
    writer.name("buttonText")
    StringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
    writer.name("buttonTextWithDetails")
    StringAdapter.toJson(writer, customScalarAdapters, value.buttonTextWithDetails)
    writer.name("subscriptionName")
    StringAdapter.toJson(writer, customScalarAdapters, value.subscriptionName)
  }
}
