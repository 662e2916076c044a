/*
 * Converts GroupDisplayRules to and from JSON for four required keys. Each key goes to its own
 * nested-object adapter, wrapped by obj(true). fromJson collects the four values in a selectName
 * loop and only builds the result once the loop has ended. writeValue writes the keys in the same
 * order as RESPONSE_NAMES, each through the adapter that reads it.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object DarkConfigurationSettingsAdapter : Adapter<GroupDisplayRules> {
    /**
     * A key's index in this list is the branch number in fromJson's when, so reordering the list
     * means renumbering those branches.
     */
    private val RESPONSE_NAMES = listOf("indentRules", "backgroundColorSettings", "backgroundShapeSettings", "width")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupDisplayRules {
        var indentRules: GroupDisplayRules.IndentRules? = null
        var backgroundColorSettings: List<GroupDisplayRules.BackgroundColorSetting?>? = null
        var backgroundShapeSettings: GroupDisplayRules.BackgroundShapeSettings? = null
        var width: GroupDisplayRules.Width? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) reads a whole nested object in a buffered form, and the result is then
                // cast to the field's declared type.
                0 -> indentRules = ContainerItemAdapter.obj(true).fromJson(reader, customScalarAdapters) as GroupDisplayRules.IndentRules
                // The list itself is required, but elements may be null, so for example [null,
                // {...}] yields a two-element list whose first entry is null.
                1 -> backgroundColorSettings = TypenameAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                2 -> backgroundShapeSettings = ContentFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters) as GroupDisplayRules.BackgroundShapeSettings
                3 -> width = PlaqueGroupAdapter.obj(true).fromJson(reader, customScalarAdapters) as GroupDisplayRules.Width
                else -> break
            }
        }

        // Each !! throws if its key was missing from the object, so all four keys are required.
        return GroupDisplayRules(
            indentRules = indentRules!!,
            backgroundColorSettings = backgroundColorSettings!!,
            backgroundShapeSettings = backgroundShapeSettings!!,
            width = width!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupDisplayRules) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupDisplayRules) {
        writer.name("indentRules")
        ContainerItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.indentRules)
        writer.name("backgroundColorSettings")
        // The same chain as in fromJson is used here, so null elements are written back as JSON
        // nulls.
        TypenameAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.backgroundColorSettings)
        writer.name("backgroundShapeSettings")
        ContentFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.backgroundShapeSettings)
        writer.name("width")
        PlaqueGroupAdapter.obj(true).toJson(writer, customScalarAdapters, value.width)
    }
}
