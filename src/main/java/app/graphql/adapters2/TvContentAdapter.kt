/*
 * Adapts the Popup part of DarkPopupConfigurationFragment to and from JSON. fromJson gathers four
 * fields in whatever order they arrive and hands background, overlays and buttons to their own
 * object adapters. Only buttons is required; the other fields stay null when absent. write emits
 * the same four names in a fixed order and writes explicit JSON nulls for missing optional values,
 * and toJson just forwards to it.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.adapters2.DarkPopupConfigurationFragment.Background2
import app.graphql.adapters2.DarkPopupConfigurationFragment.Button2
import app.graphql.adapters2.DarkPopupConfigurationFragment.CommonOverlay
import app.graphql.adapters2.DarkPopupConfigurationFragment.Popup

object TvContentAdapter : Adapter<Popup> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "textColor",
        "background",
        "commonOverlays",
        "buttons"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Popup {
        var _textColor: String? = null
        var _background: Background2? = null
        var _commonOverlays: List<CommonOverlay>? = null
        var _buttons: List<Button2>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _textColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _background = ColorFragmentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // obj(true) buffers each overlay object before CommonOverlayAdapter4 reads it, and
                // nullable() accepts a JSON null for the whole list but not for individual
                // entries.
                2 -> _commonOverlays = CommonOverlayAdapter4.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                // buttons has no nullable() wrapper, so the list itself must be present and
                // non-null.
                3 -> _buttons = ColorActionAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Popup(
            textColor = _textColor,
            background = _background,
            commonOverlays = _commonOverlays,
            buttons = _buttons!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Popup) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Popup) {
        writer.name("textColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor)

        writer.name("background")
        ColorFragmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.background)

        writer.name("commonOverlays")
        CommonOverlayAdapter4.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.commonOverlays)

        writer.name("buttons")
        ColorActionAdapter.obj().list().toJson(writer, customScalarAdapters, value.buttons)
    }
}
