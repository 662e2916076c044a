/*
 * Reads the background shape settings of plaque display rules in two passes over one object. The
 * first pass takes __typename. After a rewind, the second reads the four corners through
 * ShapeSettingsAdapter. toJson writes __typename and then calls ShapeSettingsAdapter.write into
 * the same open object, which gives one flat object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * The background shape settings of plaque display rules: __typename, then the same object as the
 * shape settings fragment.
 */
object UserNodeAdapter : Adapter<PlaqueDisplayRules.BackgroundShapeSettings> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueDisplayRules.BackgroundShapeSettings {
        var typename: String? = null
        // selectName returns 0 on each __typename and passes over other names, and any other
        // result ends the loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        reader.rewind()
        val plaqueShapeSettings = ShapeSettingsAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws at !! only after the corners were read. A missing corner
        // therefore fails first, inside ShapeSettingsAdapter.
        return PlaqueDisplayRules.BackgroundShapeSettings(__typename = typename!!, plaqueShapeSettings = plaqueShapeSettings)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueDisplayRules.BackgroundShapeSettings) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ShapeSettingsAdapter.write(writer, customScalarAdapters, value.plaqueShapeSettings)
    }
}
