/*
 * Converts the OnAction part of DarkConfigurationShortcutFragment to and from JSON, carrying one
 * optional backgroundColors object that BackgroundColorAdapter reads in buffered form.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BackgroundColorsAdapter : Adapter<DarkConfigurationShortcutFragment.OnAction> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DarkConfigurationShortcutFragment.OnAction {
        var backgroundColors: DarkConfigurationShortcutFragment.BackgroundColors? = null
        // Repeats while the next name is backgroundColors, so a duplicated key keeps the last
        // value; any other selectName result ends the loop, and the field stays null if it never
        // appeared.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            backgroundColors = BackgroundColorAdapter.obj(true).nullable()
                .fromJson(reader, customScalarAdapters)
        }
        return DarkConfigurationShortcutFragment.OnAction(
            backgroundColors = backgroundColors
        )
    }

    private val RESPONSE_NAMES = listOf("backgroundColors")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DarkConfigurationShortcutFragment.OnAction
    ) {
        // The key is written even when value.backgroundColors is null, in which case the nullable
        // wrapper emits JSON null.
        writer.name("backgroundColors")
        BackgroundColorAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.backgroundColors)
    }
}
