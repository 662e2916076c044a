/*
 * Converts payloads between Kotlin objects and JSON with one hand-written Moshi adapter that
 * dispatches on a leading type string. fromJson reads the type key first. It then picks a branch
 * that expects that variant's keys in one fixed order, checks each name before reading its value,
 * and finally closes the object. toJson writes the type key first and then each variant's fields
 * in the order fromJson expects, so its output can be read back. FingerPaint payloads go through
 * helper methods that read and write a paintings array of line objects.
 */
package com.yandex.attachments.common.model

import android.graphics.Paint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

sealed class Payload(
    @Json(name = "type")
    val type: String
) {

    companion object {
        /**
         * Moshi asks this factory for each requested type; it supplies an adapter only for the
         * Payload base type and returns null otherwise, so other factories can answer.
         */
        private val factory = JsonAdapter.Factory { type, _, moshi ->
            createAdapter(type, moshi)
        }

        /**
         * Matches the exact class only, so a request for a subtype such as TextStickerPayload gets
         * null here; the TextStickerPayload adapter shown elsewhere writes no type key.
         */
        private fun createAdapter(type: Type, moshi: Moshi): JsonAdapter<*>? {
            return when (type) {
                Payload::class.java -> PayloadJsonAdapter()
                else -> null
            }
        }
    }

    private class PayloadJsonAdapter : JsonAdapter<Payload>() {

        /**
         * Called after the type key, with the reader still inside the payload object; expects a
         * single paintings name and leaves the closing brace for fromJson.
         */
        private fun readFingerPaint(reader: JsonReader): FingerPaint {
            val name = reader.nextName()
            check(name == "paintings") { "Expected paintings" }
            val paintings = mutableListOf<PaintingModel>()
            reader.beginArray()
            while (reader.hasNext()) {
                paintings += readPaintingModel(reader)
            }
            reader.endArray()
            return FingerPaint(paintings)
        }

        /**
         * toJson has already opened the object and written type before this runs, and it closes
         * the object afterwards.
         */
        private fun writeFingerPaint(paint: FingerPaint, writer: JsonWriter) {
            writer.name("paintings")
            writer.beginArray()
            paint.paintings.forEach {
                writePaintingModel(writer, it)
            }
            writer.endArray()
        }

        /**
         * Each line object must list line_color, line_width, eraser and path in that order; a
         * different order fails a check with IllegalStateException, and an extra key makes
         * endObject throw.
         */
        private fun readPaintingModel(reader: JsonReader): PaintingModel {
            reader.beginObject()
            var name = reader.nextName()
            check(name == "line_color") { "Expected line_color" }
            val lineColor = reader.nextInt()
            name = reader.nextName()
            check(name == "line_width") { "Expected line_width" }
            // The width is read as a double and narrowed, so 2.5 becomes 2.5f; a value beyond
            // Float range becomes infinity.
            val lineWidth = reader.nextDouble().toFloat()
            name = reader.nextName()
            check(name == "eraser") { "Expected eraser" }
            val eraser = reader.nextBoolean()
            name = reader.nextName()
            check(name == "path") { "Expected path" }
            val path = reader.nextString()
            reader.endObject()
            return PaintingModel(lineColor, lineWidth, eraser, path)
        }

        private fun writePaintingModel(writer: JsonWriter, model: PaintingModel) {
            writer.beginObject()
            writer.name("line_color")
            writer.value(model.lineColor)
            writer.name("line_width")
            writer.value(model.lineWidth)
            writer.name("eraser")
            writer.value(model.eraser)
            writer.name("path")
            writer.value(model.path)
            writer.endObject()
        }

        override fun fromJson(reader: JsonReader): Payload {
            lateinit var payload: Payload
            reader.beginObject()
            var name = reader.nextName()
            // The type key must come first; an object whose first key is anything else is rejected
            // even if type appears later.
            check(name == "type") { "Expected type" }
            val type = reader.nextString()
            // Each branch must consume exactly its variant's keys so that the shared endObject
            // below meets the closing brace; an unknown type throws IllegalStateException through
            // error.
            payload = when (type) {
                "image" -> {
                    name = reader.nextName()
                    check(name == "url") { "Expected url" }
                    val url = reader.nextString()
                    Image(url)
                }

                "date" -> {
                    name = reader.nextName()
                    check(name == "default_date") { "Expected default_date" }
                    val defaultDate = reader.nextString()
                    // A date object may carry one more name and value after default_date. When
                    // present, both are discarded so that endObject sees the closing brace.
                    if (reader.hasNext()) {
                        reader.skipName()
                        reader.skipValue()
                    }
                    Date(defaultDate)
                }

                "text_sticker" -> {
                    name = reader.nextName()
                    check(name == "text") { "Expected text" }
                    val text = reader.nextString()
                    name = reader.nextName()
                    check(name == "text_color") { "Expected text_color" }
                    val textColor = reader.nextInt()
                    name = reader.nextName()
                    check(name == "bg_color") { "Expected bg_color" }
                    val bgColor = reader.nextInt()
                    name = reader.nextName()
                    check(name == "font_size") { "Expected font_size" }
                    val fontSize = reader.nextDouble()
                    name = reader.nextName()
                    check(name == "text_alignment") { "Expected text_alignment" }
                    // The value must be an exact Paint.Align constant name such as CENTER, which
                    // matches what toJson writes; any other string throws
                    // IllegalArgumentException.
                    val textAlignment = Paint.Align.valueOf(reader.nextString())
                    name = reader.nextName()
                    check(name == "has_background") { "Expected has_background" }
                    val hasBackground = reader.nextBoolean()
                    name = reader.nextName()
                    check(name == "corner_radius") { "Expected corner_radius" }
                    val cornerRadius = reader.nextDouble()
                    TextStickerPayload(
                        text, textColor, bgColor,
                        fontSize.toFloat(), textAlignment, hasBackground,
                        cornerRadius
                    )
                }

                "finger_paint" -> readFingerPaint(reader)
                else -> error("Unknown type $type")
            }
            // Any key a branch left unread makes this call throw.
            reader.endObject()
            return payload
        }

        /**
         * A null value writes nothing at all, not even a JSON null.
         */
        override fun toJson(writer: JsonWriter, value: Payload?) {
            if (value != null) {
                writer.beginObject()
                writer.name("type")
                // type must be written first because fromJson rejects any other leading key.
                writer.value(value.type)
                when (value) {
                    is Image -> {
                        writer.name("url")
                        writer.value(value.url)
                    }

                    is Date -> {
                        // Only default_date is written; fromJson skips one more name and value
                        // after it only when one is present.
                        writer.name("default_date")
                        writer.value(value.defaultDate)
                    }

                    is TextStickerPayload -> {
                        writer.name("text")
                        writer.value(value.text)
                        writer.name("text_color")
                        writer.value(value.textColor)
                        writer.name("bg_color")
                        writer.value(value.bgColor)
                        writer.name("font_size")
                        writer.value(value.fontSize.toDouble())
                        writer.name("text_alignment")
                        writer.value(value.textAlignment.name)
                        writer.name("has_background")
                        writer.value(value.hasBackground)
                        writer.name("corner_radius")
                        writer.value(value.cornerRadius)
                    }

                    is FingerPaint -> {
                        // writeFingerPaint adds only the paintings entry; the object braces stay
                        // with this method.
                        writeFingerPaint(value, writer)
                    }
                }
                writer.endObject()
            }
        }

    }
}
