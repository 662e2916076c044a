/*
 * Maps a plaque's layout settings object to PlaqueDisplayRules: indent rules, a list of background
 * color settings and the background shape settings. Each part is a nested object handled by its
 * own adapter, and toJson writes the parts back in the order fromJson reads them.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object LayoutSettingsAdapter : Adapter<PlaqueDisplayRules> {

    private val responseNames = listOf(
        "indentRules",
        "backgroundColorSettings",
        "backgroundShapeSettings",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlaqueDisplayRules {
        var indentRules: PlaqueDisplayRules.IndentRules? = null
        var backgroundColorSettings: List<PlaqueDisplayRules.BackgroundColorSetting>? = null
        var backgroundShapeSettings: PlaqueDisplayRules.BackgroundShapeSettings? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // obj(true) buffers the nested object before the inner adapter runs, so that
                // adapter may rewind within it.
                0 -> indentRules = TypenameObjectAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // Each array element is parsed as its own buffered object; an empty array gives an
                // empty list.
                1 -> backgroundColorSettings = TypedNestedAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                2 -> backgroundShapeSettings = UserNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three parts are required; if any one is absent, its !! throws NullPointerException.
        return PlaqueDisplayRules(
            indentRules = indentRules!!,
            backgroundColorSettings = backgroundColorSettings!!,
            backgroundShapeSettings = backgroundShapeSettings!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueDisplayRules,
    ) {
        writer.name("indentRules")
        TypenameObjectAdapter.obj(true).toJson(writer, customScalarAdapters, value.indentRules)
        writer.name("backgroundColorSettings")
        TypedNestedAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.backgroundColorSettings)
        writer.name("backgroundShapeSettings")
        UserNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.backgroundShapeSettings)
    }
}
