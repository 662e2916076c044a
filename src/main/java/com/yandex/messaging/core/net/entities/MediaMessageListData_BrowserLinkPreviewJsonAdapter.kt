/*
 * Reads and writes the link-preview object, which has seven optional fields. fromJson walks the
 * object's names once and matches each one by its position in the options table. It stores each
 * value in a local variable, so keys may come in any order and any missing key stays null. toJson
 * writes the keys in the same order as the table, and the writer's serializeNulls setting decides
 * whether null values are kept. One nullable string adapter serves the five text fields, and one
 * nullable Int adapter serves width and height.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [MediaMessageListData].[BrowserLinkPreview].
 */
class MediaMessageListData_BrowserLinkPreviewJsonAdapter(moshi: Moshi) : JsonAdapter<MediaMessageListData.BrowserLinkPreview>() {
  /**
   * The position of each name here must match the branches in fromJson: for example, width is
   * index 5 and height is index 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "favicon", "url", "title",
      "description", "width", "height")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  /**
   * javaObjectType selects the boxed Integer type, so this adapter can accept and return null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "width")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("MediaMessageListData.BrowserLinkPreview").append(')')
      }

  override fun fromJson(reader: JsonReader): MediaMessageListData.BrowserLinkPreview {
    var imageUrl: String? = null
    var favicon: String? = null
    var url: String? = null
    var title: String? = null
    var description: String? = null
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageUrl = nullableStringAdapter.fromJson(reader)
        1 -> favicon = nullableStringAdapter.fromJson(reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> width = nullableIntAdapter.fromJson(reader)
        6 -> height = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are thrown away, so they are lost when the object is
          // written back out.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MediaMessageListData.BrowserLinkPreview(
        imageUrl = imageUrl,
        favicon = favicon,
        url = url,
        title = title,
        description = description,
        width = width,
        height = height
    )
  }

  override fun toJson(writer: JsonWriter, value_: MediaMessageListData.BrowserLinkPreview?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null. With serializeNulls off, Moshi's
    // JsonWriter drops both the name and the null.
    writer.beginObject()
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("favicon")
    nullableStringAdapter.toJson(writer, value_.favicon)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
