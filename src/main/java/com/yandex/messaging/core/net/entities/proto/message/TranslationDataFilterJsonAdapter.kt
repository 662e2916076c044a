/*
 * Converts TranslationDataFilter to and from JSON with Moshi. Reading matches each object key
 * against a one-entry option table and passes the value to a String adapter built once in the
 * constructor. Writing emits that same single key.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TranslationDataFilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TranslationDataFilter>() {
  /**
   * selectName returns 0 for LanguageCode and -1 for any other key, which drives the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("LanguageCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  @Suppress("LongMethod", "MethodOverloading")
  override fun fromJson(reader: JsonReader): TranslationDataFilter {
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once instead of leaving language unset, and a repeated key
        // keeps the last value read.
        0 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "LanguageCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, language is still null and the read fails with a missing-property
    // error.
    return TranslationDataFilter(
        language = language ?: throw Util.missingProperty("language", "LanguageCode", reader)
    )
  }

  @Suppress("MethodOverloading")
  override fun toJson(writer: JsonWriter, value_: TranslationDataFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LanguageCode")
    stringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("TranslationDataFilter").append(')')
  }
}
