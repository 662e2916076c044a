/*
 * Maps PaintingModel to a JSON object with the keys line_color, line_width, eraser and path. It
 * uses primitive Int, Float and Boolean delegates plus a String delegate from Moshi. fromJson
 * collects each value into a nullable local and throws on explicit nulls. It skips unknown keys
 * and checks that all four keys are present once the object ends. toJson emits the keys in the
 * same fixed order.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaintingModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaintingModel>() {
    /**
     * The index order, from 0 for line_color to 3 for path, drives the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("line_color", "line_width", "eraser", "path")

    /**
     * The primitive type is requested so that the delegate reads a plain JSON number. The property
     * name is passed for Moshi's lookup error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "lineColor")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "lineWidth")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "eraser")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

    override fun fromJson(reader: JsonReader): PaintingModel {
        reader.beginObject()
        // Boxed nullable locals record whether each key has been seen, since a primitive default
        // such as 0 or false could not show absence.
        var lineColor: Int? = null
        var lineWidth: Float? = null
        var eraser: Boolean? = null
        var path: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    lineColor = this.intAdapter.fromJson(reader)
                    if (lineColor == null) {
                        // Both names are passed: the Kotlin property lineColor and the JSON key
                        // line_color, so the error can cite either.
                        throw Util.unexpectedNull("lineColor", "line_color", reader)
                    }

                }
                1 -> {
                    lineWidth = this.floatAdapter.fromJson(reader)
                    if (lineWidth == null) {
                        throw Util.unexpectedNull("lineWidth", "line_width", reader)
                    }

                }
                2 -> {
                    eraser = this.booleanAdapter.fromJson(reader)
                    if (eraser == null) {
                        throw Util.unexpectedNull("eraser", "eraser", reader)
                    }

                }
                3 -> {
                    path = this.stringAdapter.fromJson(reader)
                    if (path == null) {
                        throw Util.unexpectedNull("path", "path", reader)
                    }

                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Checks run in property order, so JSON missing both line_width and path fails on
        // lineWidth first. Values such as eraser false or lineColor 0 count as present, because
        // only null marks absence.
        if (lineColor == null) {
            throw Util.missingProperty("lineColor", "line_color", reader)
        } else if (lineWidth == null) {
            throw Util.missingProperty("lineWidth", "line_width", reader)
        } else if (eraser == null) {
            throw Util.missingProperty("eraser", "eraser", reader)
        } else if (path == null) {
            throw Util.missingProperty("path", "path", reader)
        } else {
            return PaintingModel(lineColor, lineWidth, eraser, path)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaintingModel?) {
        if (value_ == null) {
            // Writing a null model throws; nullable output needs nullSafe() around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("line_color")
            // The color is written as a plain JSON integer, and the width that follows is written
            // as a JSON number.
            this.intAdapter.toJson(writer, value_.lineColor)
            writer.name("line_width")
            this.floatAdapter.toJson(writer, value_.lineWidth)
            writer.name("eraser")
            this.booleanAdapter.toJson(writer, value_.eraser)
            writer.name("path")
            this.stringAdapter.toJson(writer, value_.path)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The capacity 35 is 21 + 13 + 1, the exact length of
        // "GeneratedJsonAdapter(PaintingModel)".
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("PaintingModel").append(')')
        return sb.toString()
    }
}
