/*
 * Converts UrlPreviewVideoDto to and from a JSON object with the keys "src", "width" and "height".
 * Reading stores each known key's value in a local variable and skips any other key together with
 * its value. It builds the object only after the closing brace is consumed, so a key that is
 * missing leaves that property null. Writing emits all three keys in a fixed order. Passing null
 * to toJson throws unless the adapter is wrapped with nullSafe().
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [UrlPreviewVideoDto].
 */
class UrlPreviewVideoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UrlPreviewVideoDto>() {

    /**
     * The order here sets the index that selectName returns and that the when branches below
     * match: 0 is src, 1 is width, 2 is height.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("src", "width", "height")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "source")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UrlPreviewVideoDto").append(')')
    }

    override fun fromJson(reader: JsonReader): UrlPreviewVideoDto {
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UrlPreviewVideoDto(source, width, height)
    }

    override fun toJson(writer: JsonWriter, value: UrlPreviewVideoDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.endObject()
    }
}
