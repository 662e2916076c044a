/*
 * Converts TranslationDataFilter to and from a JSON object whose only key is "LanguageCode",
 * passing the string value through Moshi's String adapter.
 */
package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TranslationDataFilterJsonAdapter internal constructor(
  moshi: Moshi
) : JsonAdapter<TranslationDataFilter>() {

  private val options: JsonReader.Options = JsonReader.Options.of("LanguageCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  override fun fromJson(reader: JsonReader): TranslationDataFilter {
    var language: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "LanguageCode", its index in options, and -1 for any other key,
      // so extra keys are skipped rather than failing the read.
      when (reader.selectName(options)) {
        // A JSON null here throws at once; if the key appears twice, the later value overwrites
        // the earlier one.
        0 -> language = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("language", "LanguageCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // language is still null here only when the key never appeared, and then a missing-property
    // error is thrown instead of an object being built.
    return TranslationDataFilter(language ?: throw Util.missingProperty("language", "LanguageCode",
        reader))
  }

  override fun toJson(writer: JsonWriter, value: TranslationDataFilter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LanguageCode")
    stringAdapter.toJson(writer, value.language)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(43) {
        append("GeneratedJsonAdapter(")
        append("TranslationDataFilter")
        append(')')
      }
}
