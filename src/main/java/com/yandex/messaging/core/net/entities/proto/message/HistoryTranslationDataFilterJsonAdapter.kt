/*
 * Reads and writes HistoryTranslationDataFilter as a JSON object with the keys LanguageCode and
 * TranslationFor, passing each value to a Moshi adapter obtained once at construction. Reading
 * fills two locals from whichever keys appear and then builds the object, while writing emits both
 * keys in a fixed order.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A JsonAdapter for [HistoryTranslationDataFilter] with Moshi.
 */
@Suppress("unused")
public class HistoryTranslationDataFilterJsonAdapter(moshi: Moshi) :
    JsonAdapter<HistoryTranslationDataFilter>() {
  /**
   * The index order here matches the branches in fromJson, where 0 is LanguageCode and 1 is
   * TranslationFor.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("LanguageCode",
      "TranslationFor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "languageCode")

  private val nullableArrayOfLongAdapter: JsonAdapter<Array<Long>?> =
      moshi.adapter(Types.arrayOf(java.lang.Long::class.javaObjectType), emptySet(), "translationFor")

  override fun fromJson(reader: JsonReader): HistoryTranslationDataFilter {
    var languageCode: String? = null
    var translationFor: Array<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A LanguageCode that is present but null fails here, and a repeated key overwrites the
        // earlier value.
        0 -> languageCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("languageCode", "LanguageCode", reader)
        // An absent or null TranslationFor leaves the array null, which the constructor accepts.
        1 -> translationFor = nullableArrayOfLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing LanguageCode throws here, so {"TranslationFor":[1]} fails, while
    // {"LanguageCode":"en","X":3} yields "en" with a null array.
    return HistoryTranslationDataFilter(
        languageCode = languageCode ?: throw Util.missingProperty("languageCode", "LanguageCode",
            reader),
        translationFor = translationFor
    )
  }

  override fun toJson(writer: JsonWriter, value_: HistoryTranslationDataFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LanguageCode")
    stringAdapter.toJson(writer, value_.languageCode)
    writer.name("TranslationFor")
    nullableArrayOfLongAdapter.toJson(writer, value_.translationFor)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("HistoryTranslationDataFilter").append(')')
    }
}
