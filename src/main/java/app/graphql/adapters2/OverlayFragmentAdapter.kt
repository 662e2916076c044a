package app.graphql.adapters2

import T3.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Only "buttons" is required. The textColor, background and commonOverlays fields may be null or
 * absent.
 */
object OverlayFragmentAdapter: Adapter<PopupConfigurationFragment.Popup> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopupConfigurationFragment.Popup {
        var textColor: String? = null
        var background: PopupConfigurationFragment.Background2? = null
        var commonOverlays: List<CommonOverlay?>? = null
        var buttons: List<Button2>? = null

        while (true) {
            when (reader.c3(RESPONSE_NAMES)) {
                0 -> textColor = Adapters.i.fromJson(reader, customScalarAdapters) as String?
                1 -> background = Adapters.b(Adapters.c(ColorAdapter8, false)).fromJson(reader, customScalarAdapters) as PopupConfigurationFragment.Background2?
                2 -> commonOverlays = Adapters.b(Adapters.a(Adapters.c(TypedFragmentAdapter3, true))).fromJson(reader, customScalarAdapters) as List<CommonOverlay?>?
                3 -> buttons = Adapters.a(Adapters.b(Adapters.c(ButtonAdapter, false))).fromJson(reader, customScalarAdapters) as List<Button2>
                else -> break
            }
        }

        checkNotNull(buttons)
        return PopupConfigurationFragment.Popup(
            textColor = textColor,
            background = background,
            commonOverlays = commonOverlays,
            buttons = buttons
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopupConfigurationFragment.Popup) {
        // Every key is written even when its value is null, so the output always has all four
        // keys.
        writer.r2("textColor")
        Adapters.i.toJson(writer, customScalarAdapters, value.textColor)
        writer.r2("background")
        Adapters.b(Adapters.c(ColorAdapter8, false)).toJson(writer, customScalarAdapters, value.background)
        writer.r2("commonOverlays")
        Adapters.b(Adapters.a(Adapters.c(TypedFragmentAdapter3, true))).toJson(writer, customScalarAdapters, value.commonOverlays)
        writer.r2("buttons")
        Adapters.a(Adapters.b(Adapters.c(ButtonAdapter, false))).toJson(writer, customScalarAdapters, value.buttons)

    }

    private val RESPONSE_NAMES = listOf("textColor", "background", "commonOverlays", "buttons")
}
