/*
 * Converts ShortcutFragment between JSON and objects over eleven fields, of which __typename, id,
 * name and actions are required and the rest may be null. fromJson stores each field in a local as
 * selectName names it and builds the fragment at the end, and toJson writes all eleven names in
 * the list's order. Nested parts go to ContentDescriptionAdapter, ColorAdapter3, ColorsAdapter and
 * TypedRefAdapter, each through the same adapter chain in both directions, so the output can be
 * read back.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object PlaqueContentAdapter: Adapter<ShortcutFragment> {
    /**
     * Positions in this list are the indices matched in fromJson's when, so reordering it without
     * renumbering the branches would put values into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "actions", "iconUrl", "title", "subtitle", "textStyle", "background", "commonOverlays", "additionalData")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShortcutFragment {
        var typename: String? = null
        var id: String? = null
        var name: String? = null
        var actions: List<ShortcutFragment.Action>? = null
        var iconUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var textStyle: ShortcutFragment.TextStyle? = null
        var background: ShortcutFragment.Background? = null
        var commonOverlays: List<ShortcutFragment.CommonOverlay>? = null
        var additionalData: String? = null
        // Loops until selectName returns an index outside 0..10, and a field repeated in the input
        // overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // actions is a required list of non-null entries, and each entry is an object read
                // with buffering.
                3 -> actions = ContentDescriptionAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                4 -> iconUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // textStyle and background are nullable objects read without buffering, so a JSON
                // null yields null.
                7 -> textStyle = ColorAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                8 -> background = ColorsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // Here nullable() wraps the list itself, so the whole commonOverlays list may be
                // null but none of its entries may.
                9 -> commonOverlays = TypedRefAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                10 -> additionalData = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The four !! calls throw if any required field was never seen. Any optional field left
        // unset becomes null, so an input with only __typename, id, name and actions gives a
        // fragment whose other seven fields are null.
        return ShortcutFragment(
            __typename = typename!!,
            id = id!!,
            name = name!!,
            actions = actions!!,
            iconUrl = iconUrl,
            title = title,
            subtitle = subtitle,
            textStyle = textStyle,
            background = background,
            commonOverlays = commonOverlays,
            additionalData = additionalData,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ShortcutFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("actions")
        ContentDescriptionAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.actions)

        writer.name("iconUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconUrl)

        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

        writer.name("textStyle")
        ColorAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.textStyle)

        writer.name("background")
        ColorsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.background)

        writer.name("commonOverlays")
        TypedRefAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.commonOverlays)

        writer.name("additionalData")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalData)
    }
}
