/*
 * Converts HistoryTranslationDataFilter to and from a JSON object through Moshi. fromJson matches
 * each key by its index in the options table and hands the value to a per-type adapter taken from
 * the Moshi instance at construction. It builds the object only after the whole JSON object has
 * been read. toJson writes both keys in a fixed order and passes the possibly null array to its
 * adapter.
 */
package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HistoryTranslationDataFilterJsonAdapter(
        moshi: Moshi
) : JsonAdapter<HistoryTranslationDataFilter>() {

        /**
         * The index order here sets the when branches in fromJson: 0 is LanguageCode and 1 is
         * TranslationFor.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("LanguageCode", "TranslationFor")

        private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "languageCode")

        private val nullableArrayOfLongAdapter: JsonAdapter<Array<Long>?> = moshi.adapter(Types.arrayOf(Long::class.javaObjectType), emptySet(),
                "translationFor")

        override fun toString(): String {
            val sb = StringBuilder(50)
            sb.append("GeneratedJsonAdapter(").append("HistoryTranslationDataFilter").append(')')
            return sb.toString()
        }

        override fun fromJson(reader: JsonReader): HistoryTranslationDataFilter {
            var languageCode: String? = null
            var translationFor: Array<Long>? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown keys are consumed together with their values so that the loop
                        // can move past them.
                        reader.skipName()
                        reader.skipValue()
                    }
                    // An explicit JSON null for LanguageCode fails here, while an absent key fails
                    // later, at construction.
                    0 -> languageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "languageCode", "LanguageCode", reader)
                    1 -> translationFor = nullableArrayOfLongAdapter.fromJson(reader)
                }
            }
            reader.endObject()
            // If LanguageCode appears more than once, the last value read wins, and a missing key
            // throws.
            return HistoryTranslationDataFilter(languageCode = languageCode ?: throw Util.missingProperty(
                "languageCode", "LanguageCode", reader), translationFor = translationFor)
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
}
