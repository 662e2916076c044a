/*
 * Reads a GroupDisplayRules.BackgroundShapeSettings from one JSON object in two passes: first its
 * "__typename", then, after rewinding, the shape settings that ShapeSettingsAdapter reads from
 * that same object. Writing mirrors this by putting "__typename" and the shape settings' fields
 * side by side in the caller's open object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ContentFragmentAdapter : Adapter<GroupDisplayRules.BackgroundShapeSettings> {
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GroupDisplayRules.BackgroundShapeSettings) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupDisplayRules.BackgroundShapeSettings {
        var typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // rewind returns the reader to the start of the current object; without it
        // ShapeSettingsAdapter would resume where the __typename loop stopped instead of at the
        // object's first field.
        reader.rewind()
        val plaqueShapeSettings = ShapeSettingsAdapter.fromJson(reader, customScalarAdapters)
        return GroupDisplayRules.BackgroundShapeSettings(
            __typename = typename!!,
            plaqueShapeSettings = plaqueShapeSettings
        )
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GroupDisplayRules.BackgroundShapeSettings) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ShapeSettingsAdapter.write(writer, customScalarAdapters, value.plaqueShapeSettings)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
