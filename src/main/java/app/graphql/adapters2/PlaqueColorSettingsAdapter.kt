/*
 * Decodes and encodes PaymentMethod2.DarkTheme, made of three required strings. Unlike the wrapper
 * adapters, it reads fields in a single pass with no rewind, matching each key by its index in
 * RESPONSE_NAMES.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaqueColorSettingsAdapter : Adapter<PaymentMethod2.DarkTheme> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethod2.DarkTheme {
        var backgroundColor: String? = null
        var iconUrl: String? = null
        var textColor: String? = null
        while (true) {
            // The index follows RESPONSE_NAMES order, so an iconUrl key yields 1 and fills
            // iconUrl; a result outside 0 to 2 ends the loop.
            var __key = reader.selectName(RESPONSE_NAMES)
            when (__key) {
                0 -> backgroundColor = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> iconUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> textColor = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If any of the three is left unset, its !! throws, so a theme is built only when all
        // three were read.
        return PaymentMethod2.DarkTheme(backgroundColor!!, iconUrl!!, textColor!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentMethod2.DarkTheme) {
        write(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES = listOf("backgroundColor", "iconUrl", "textColor")

    /**
     * Always emits the three names in this fixed order, whatever order they arrived in, and writes
     * no __typename.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentMethod2.DarkTheme) {
        writer.name("backgroundColor")
        StringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
        writer.name("iconUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.iconUrl)
        writer.name("textColor")
        StringAdapter.toJson(writer, customScalarAdapters, value.textColor)
    }
}
