/*
 * Converts PopupConfigurationFragment.Popup to and from JSON by passing each nested field to
 * another adapter wrapped with obj, list and nullable. Only buttons is required; textColor,
 * background and commonOverlays may be absent or null. toJson writes the four keys in the order
 * RESPONSE_NAMES lists them.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object OverlayFragmentAdapter: Adapter<PopupConfigurationFragment.Popup> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopupConfigurationFragment.Popup {
        var textColor: String? = null
        var background: PopupConfigurationFragment.Background? = null
        var commonOverlays: List<PopupConfigurationFragment.CommonOverlay>? = null
        var buttons: List<PopupConfigurationFragment.Button>? = null

        while (true) {
            // Branch numbers follow RESPONSE_NAMES. For commonOverlays, list().nullable() lets the
            // whole array be null, whereas for buttons, nullable().list() requires the array but
            // accepts null entries. obj(true) buffers each overlay object for its adapter.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> textColor = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> background = ColorAdapter8.obj().nullable().fromJson(reader, customScalarAdapters) as PopupConfigurationFragment.Background?
                2 -> commonOverlays = TypedFragmentAdapter3.obj(true).list().nullable().fromJson(reader, customScalarAdapters) as List<PopupConfigurationFragment.CommonOverlay>?
                3 -> buttons = ButtonAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters) as List<PopupConfigurationFragment.Button>
                else -> break
            }
        }

        // Only buttons is checked, so a response without the buttons key throws here, while the
        // other three fields simply stay null.
        checkNotNull(buttons)
        return PopupConfigurationFragment.Popup(
            textColor = textColor,
            background = background,
            commonOverlays = commonOverlays,
            buttons = buttons
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopupConfigurationFragment.Popup) {
        writer.name("textColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor)
        writer.name("background")
        ColorAdapter8.obj().nullable().toJson(writer, customScalarAdapters, value.background)
        writer.name("commonOverlays")
        // Serialization uses the same wrapper chains as parsing, so the JSON it writes has the
        // shape that fromJson expects.
        TypedFragmentAdapter3.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.commonOverlays)
        writer.name("buttons")
        ButtonAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.buttons)

    }

    private val RESPONSE_NAMES = listOf("textColor", "background", "commonOverlays", "buttons")
}
