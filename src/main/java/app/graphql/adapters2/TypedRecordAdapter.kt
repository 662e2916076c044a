/*
 * Parses PaymentButtonAsset.SubtitleText in two passes over one object: first for __typename,
 * then, after reader.rewind(), through TypedPayloadAdapter for the richText fragment. When
 * writing, __typename is written first, and then richText goes to TypedPayloadAdapter.writeValue
 * on the same writer with no extra field name, so both sets of keys share one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedRecordAdapter : Adapter<PaymentButtonAsset.SubtitleText> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentButtonAsset.SubtitleText {
    var typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // This second pass starts again at the object's first key.
    val richText = TypedPayloadAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes !! throw NullPointerException.
    return PaymentButtonAsset.SubtitleText(
            __typename = typename!!,
            richText = richText
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentButtonAsset.SubtitleText) {
    writeFields(writer, customScalarAdapters, value)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentButtonAsset.SubtitleText) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TypedPayloadAdapter.writeValue(writer, customScalarAdapters, value.richText)
  }
}
