/*
 * Converts UrlPreviewImageDto to and from a JSON object keyed src, width and height, with src
 * holding the source property. fromJson reads keys in any order into locals before building the
 * DTO, and toJson writes the three fields in a fixed order. Both directions go through delegate
 * adapters taken from Moshi at construction.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UrlPreviewImageDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UrlPreviewImageDto>() {
  /**
   * selectName returns each key's index in this list, so the order must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("src", "width", "height")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  /**
   * The boxed Integer type lets a JSON null decode to null, and width and height share this one
   * adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "width")

  public override fun fromJson(reader: JsonReader): UrlPreviewImageDto {
    // A key missing from the input leaves its local null, and a repeated key keeps the last value
    // read.
    var source: String? = null
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> source = nullableStringAdapter.fromJson(reader)
        1 -> width = nullableIntAdapter.fromJson(reader)
        2 -> height = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UrlPreviewImageDto(
        source,
        width,
        height
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UrlPreviewImageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("src")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.endObject()
  }

  public override fun toString(): String {
    return StringBuilder(40).append("GeneratedJsonAdapter(").append("UrlPreviewImageDto")
        .append(')').toString()
  }
}
