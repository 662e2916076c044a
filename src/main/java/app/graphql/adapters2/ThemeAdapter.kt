/*
 * Reads and writes PaymentPromoBadge.IconImage as an object with two required nested objects:
 * light, parsed by MessageInfo, and dark, parsed by UrlAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object ThemeAdapter : Adapter<PaymentPromoBadge.IconImage> {
    private val RESPONSE_NAMES: List<String> = listOf("light", "dark")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentPromoBadge.IconImage {
        var _light: PaymentPromoBadge.Light? = null
        var _dark: PaymentPromoBadge.Dark? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each branch wraps its adapter in obj(), which reads the nested object's braces
                // around the inner adapter's fields.
                0 -> _light = MessageInfo.obj().fromJson(reader, customScalarAdapters)
                1 -> _dark = UrlAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If light or dark never appears, its !! throws NullPointerException and no IconImage is
        // built.
        return PaymentPromoBadge.IconImage(
            light = _light!!,
            dark = _dark!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PaymentPromoBadge.IconImage) {
        writer.name("light")
        MessageInfo.obj().toJson(writer, customScalarAdapters, value.light)
        writer.name("dark")
        UrlAdapter.obj().toJson(writer, customScalarAdapters, value.dark)
    }
}
