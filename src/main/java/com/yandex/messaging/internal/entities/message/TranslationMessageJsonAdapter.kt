/*
 * Converts TranslationMessage to and from a JSON object with the keys TranslationWithRef and
 * ForwardedTranslations, handing each value to a Moshi adapter that the constructor builds once.
 * Reading matches keys by index through the options table and skips unknown keys. The required
 * TranslationWithRef is checked only after the object closes. Writing emits both keys in a fixed
 * order.
 */
package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TranslationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<TranslationMessage>() {
  /**
   * The key order here sets the indices selectName returns in fromJson: 0 for TranslationWithRef,
   * 1 for ForwardedTranslations and -1 for any other key.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("TranslationWithRef", "ForwardedTranslations")

  private val translationWithRefAdapter: JsonAdapter<TranslationWithRef> =
      moshi.adapter(TranslationWithRef::class.java, emptySet(), "translationWithRef")

  private val nullableArrayOfTranslationWithRefAdapter:
      JsonAdapter<Array<TranslationWithRef>?> =
      moshi.adapter(Types.arrayOf(TranslationWithRef::class.java), emptySet(),
      "forwardedTranslations")

  override fun fromJson(reader: JsonReader): TranslationMessage {
    var translationWithRef: TranslationWithRef? = null
    var forwardedTranslations: Array<TranslationWithRef>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for this key fails at once instead of being treated as absent, and
        // a repeated key overwrites the earlier value.
        0 ->
            translationWithRef = translationWithRefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translationWithRef", "TranslationWithRef", reader)
        1 ->
            forwardedTranslations = nullableArrayOfTranslationWithRefAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the local is still null and reading fails here, while
    // ForwardedTranslations may be missing or null.
    return TranslationMessage(
        translationWithRef = translationWithRef ?: throw Util.missingProperty("translationWithRef", "TranslationWithRef", reader),
        forwardedTranslations = forwardedTranslations
    )
  }

  override fun toJson(writer: JsonWriter, value_: TranslationMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("TranslationWithRef")
    translationWithRefAdapter.toJson(writer, value_.translationWithRef)
    writer.name("ForwardedTranslations")
    nullableArrayOfTranslationWithRefAdapter.toJson(writer, value_.forwardedTranslations)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("TranslationMessage").append(')')
  }
}
