/*
 * Writes the ThemeQueryData variables: a shortcut id and two targeting inputs, one for the light
 * theme and one for the dark theme, both encoded by TargetingInputAdapter; reading throws.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operations.ThemeQueryData
import graphql.adapters.TargetingInputAdapter

internal object ShortcutTargetingInputAdapter : Adapter<ThemeQueryData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThemeQueryData {
        // Parsing is rejected because this type only appears in requests.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ThemeQueryData) {
        // Keys are written in this order: shortcutId, lightTargetingInput, darkTargetingInput.
        writer.name("shortcutId")
        StringAdapter.toJson(writer, customScalarAdapters, value.shortcutId)
        writer.name("lightTargetingInput")
        TargetingInputAdapter.obj().toJson(writer, customScalarAdapters, value.lightTargetingInput)
        writer.name("darkTargetingInput")
        // Uses the same adapter as the light input, and obj() gives each input its own object
        // braces.
        TargetingInputAdapter.obj().toJson(writer, customScalarAdapters, value.darkTargetingInput)
    }
}
