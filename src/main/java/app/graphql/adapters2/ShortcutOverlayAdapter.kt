/*
 * Converts a shortcut's overlay fragment to and from JSON, and each of its seven fields may be
 * null or missing. Plain strings go through NullableStringAdapter. textColors and attributedText
 * use other adapters wrapped in obj(true).nullable(), and background uses the private
 * BackgroundAdapter wrapped in obj().nullable(). toJson writes every field name, so an absent
 * value comes back out as an explicit null rather than being left out. Neither direction opens or
 * closes the overlay object itself.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The light overlay fragment of a shortcut; the same fields as the dark one TextStyleAdapter
 * reads, every one nullable.
 */
object ShortcutOverlayAdapter : Adapter<OverlayFragment> {
    /**
     * Positions here match the when branches in fromJson, so text is 0 and attributedText is 6.
     */
    private val RESPONSE_NAMES = listOf("text", "textColor", "textColors", "shape", "imageUrl", "background", "attributedText")

    /**
     * Nothing is asserted after the loop. A field that never appears stays null, so an empty
     * object gives an OverlayFragment with every field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OverlayFragment {
        var text: String? = null
        var textColor: String? = null
        var textColors: OverlayFragment.TextColors? = null
        var shape: String? = null
        var imageUrl: String? = null
        var background: OverlayFragment.Background? = null
        var attributedText: OverlayFragment.AttributedText? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> textColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object. nullable() lets a JSON null come through as
                // a Kotlin null instead of reaching the object adapter.
                2 -> textColors = TextColorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                3 -> shape = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the other nested fields, background is wrapped with obj() and no
                // buffering. Its adapter reads the nested object once and never rewinds.
                5 -> background = BackgroundAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> attributedText = HolderItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OverlayFragment(
            text = text,
            textColor = textColor,
            textColors = textColors,
            shape = shape,
            imageUrl = imageUrl,
            background = background,
            attributedText = attributedText,
        )
    }

    /**
     * Every name is written even when its value is null, so the output always has all seven keys,
     * in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OverlayFragment) {
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("textColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor)
        writer.name("textColors")
        TextColorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.textColors)
        writer.name("shape")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shape)
        writer.name("imageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("background")
        BackgroundAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.background)
        writer.name("attributedText")
        HolderItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.attributedText)
    }

    /** The overlay background: one optional color. */
    private object BackgroundAdapter : Adapter<OverlayFragment.Background> {
        private val RESPONSE_NAMES = listOf("color")

        /**
         * A missing color and an explicit null color both give Background(color = null). Other
         * names inside background end the loop.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OverlayFragment.Background {
            var color: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return OverlayFragment.Background(color = color)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OverlayFragment.Background) {
            writer.name("color")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
        }
    }
}
