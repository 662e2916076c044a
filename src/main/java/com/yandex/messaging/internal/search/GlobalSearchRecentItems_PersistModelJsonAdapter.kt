/*
 * Converts PersistModel to and from a JSON object whose only key is "list". Turning the items
 * themselves into JSON is left to a List<SearchItem> adapter that is fetched from Moshi when this
 * adapter is built. Reading checks names against precomputed options and skips unknown keys. It
 * fails when "list" is null or absent, and writing rejects a null model.
 */
package com.yandex.messaging.internal.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.yandex.messaging.internal.search.GlobalSearchRecentItems.PersistModel

// Code is generated, do not modify
// @formatter:off
@Suppress(
  "RemoveExplicitTypeArguments",
  "PrivatePropertyName",
  "unused",
  "ClassName",
)
          internal class GlobalSearchRecentItems_PersistModelJsonAdapter(moshi: Moshi) :
          JsonAdapter<PersistModel>() {
          /**
           * selectName returns index 0 for "list" and -1 for any other name.
           */
          private val options: JsonReader.Options = JsonReader.Options.of("list")
private val listOfGlobalSearchItemAdapter: JsonAdapter<List<SearchItem>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, SearchItem::class.java), emptySet(),
        "list")

        override fun fromJson(reader: JsonReader): PersistModel {
      var list: List<SearchItem>? = null
      
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // An explicit JSON null throws instead of becoming an empty list. A repeated "list" key
          // keeps the last value.
          0 -> list = listOfGlobalSearchItemAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("list", "list", reader)

          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skips the unknown key together with its whole value, nested content included.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Throws when the object had no "list" key, because the property has no default.
      return PersistModel(
          list = list ?: throw Util.missingProperty("list", "list", reader)
      )
    }


        override fun toJson(writer: JsonWriter, value_: PersistModel?) {
          if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }

          writer.beginObject()
          writer.name("list")
          listOfGlobalSearchItemAdapter.toJson(writer, value_.list)
          writer.endObject()
        }


        /**
         * The capacity of 58 equals the 21 + 36 + 1 characters appended below.
         */
        override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("GlobalSearchRecentItems.PersistModel")
              append(')')
          }
        }
