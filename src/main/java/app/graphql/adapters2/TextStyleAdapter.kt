/*
 * Converts a ColorContainer to and from JSON with seven optional fields: four plain strings (text,
 * textColor, shape, imageUrl) and three nested objects. The nested ones go to TypedContentAdapter,
 * ColorAdapter7 and TypenameRichTextAdapter2, each wrapped in nullable() so that a JSON null maps
 * to a Kotlin null and back. No field is required, and fromJson builds a ColorContainer from
 * whatever subset arrives.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.graphql.adapters2.ColorContainer.AttributedText
import app.graphql.adapters2.ColorContainer.TextBackground
import app.graphql.adapters2.ColorContainer.TypedTextColor
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object TextStyleAdapter : Adapter<ColorContainer> {
    /**
     * Each name's position in this list is the index the when branches in fromJson match on.
     * Adding or reordering names means renumbering those branches as well.
     */
    private val FIELD_NAMES = listOf(
        "text",
        "textColor",
        "textColors",
        "shape",
        "imageUrl",
        "background",
        "attributedText"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorContainer {
        var text: String? = null
        var textColor: String? = null
        var textColors: TypedTextColor? = null
        var shape: String? = null
        var imageUrl: String? = null
        var background: TextBackground? = null
        var attributedText: AttributedText? = null
        // Fields may arrive in any order, and any of them can be absent. For input {"text": "Hi"}
        // the loop sets only text, and the other six values stay null.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> textColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the textColors object before TypedContentAdapter reads it.
                // That adapter needs the buffer because it rewinds the reader after taking
                // __typename.
                2 -> textColors = TypedContentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                3 -> shape = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> background = ColorAdapter7.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> attributedText = TypenameRichTextAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ColorContainer(
            text = text,
            textColor = textColor,
            textColors = textColors,
            shape = shape,
            imageUrl = imageUrl,
            background = background,
            attributedText = attributedText
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: ColorContainer,
    ) {
        // Every name is written on each call. A value that was absent or null on input is
        // therefore emitted as null rather than left out.
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("textColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor)
        writer.name("textColors")
        TypedContentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.textColors)
        writer.name("shape")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shape)
        writer.name("imageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("background")
        ColorAdapter7.obj().nullable().toJson(writer, customScalarAdapters, value.background)
        writer.name("attributedText")
        TypenameRichTextAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.attributedText)
    }
}
