/*
 * Reads and writes DarkConfigurationShortcutFragment, which has four fields: an optional
 * textStyle, an optional background, an optional list of commonOverlays and a required list of
 * actions. fromJson stores each field in a local variable as it arrives, in any order, and stops
 * when selectName returns an index that has no branch. toJson writes all four keys in
 * RESPONSE_NAMES order. List elements go through buffered object adapters, while textStyle and
 * background use unbuffered ones.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WidgetStyleAdapter : Adapter<DarkConfigurationShortcutFragment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DarkConfigurationShortcutFragment {
        var textStyle: DarkConfigurationShortcutFragment.TextStyle? = null
        var background: DarkConfigurationShortcutFragment.Background? = null
        var commonOverlays: List<DarkConfigurationShortcutFragment.CommonOverlay>? = null
        var actions: List<DarkConfigurationShortcutFragment.Action>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A repeated key overwrites the earlier value.
                0 -> {
                    textStyle =
                        ColorAdapter6.obj().nullable()
                            .fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    background =
                        DarkBackgroundAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)
                }

                // nullable() wraps the list itself, so the elements are read as non-null objects.
                2 -> {
                    commonOverlays =
                        TypedFragmentAdapter.obj(true).list().nullable()
                            .fromJson(reader, customScalarAdapters)
                }

                // actions has no nullable wrapper and is the one required field; the !! below
                // throws NullPointerException if its key never appeared.
                3 -> {
                    actions =
                        (ItemWithFieldAdapter.obj(true).list()).fromJson(reader, customScalarAdapters)
                }

                else -> break@loop
            }
        }
        return DarkConfigurationShortcutFragment(
            textStyle = textStyle,
            background = background,
            commonOverlays = commonOverlays,
            actions = actions!!
        )
    }

    private val RESPONSE_NAMES = listOf("textStyle", "background", "commonOverlays", "actions")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DarkConfigurationShortcutFragment
    ) {
        writer.name("textStyle")
        ColorAdapter6.obj().nullable()
            .toJson(writer, customScalarAdapters, value.textStyle)
        writer.name("background")
        DarkBackgroundAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.background)
        // Every key is written even when its value is null, so textStyle, background and
        // commonOverlays show up as JSON null.
        writer.name("commonOverlays")
        TypedFragmentAdapter.obj(true).list().nullable()
            .toJson(writer, customScalarAdapters, value.commonOverlays)
        writer.name("actions")
        ItemWithFieldAdapter.obj(true).list()
            .toJson(writer, customScalarAdapters, value.actions)
    }
}
