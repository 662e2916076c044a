/*
 * Reads and writes PlaqueWidgetsLevel.DisplayRules, which holds a __typename and a fragment's
 * fields from the same JSON object. fromJson reads __typename, rewinds, and hands the whole object
 * to LayoutSettingsAdapter. toJson writes __typename and then lets LayoutSettingsAdapter add its
 * fields to the same open object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

internal object PlaqueAdapter : Adapter<PlaqueWidgetsLevel.DisplayRules> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueWidgetsLevel.DisplayRules {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the same object.
        reader.rewind()
        // This works only if the reader can go back to the object's start, so the caller must
        // supply a reader that can rewind. __typename is required, and __typename!! below throws
        // if the field was absent.
        val typed_plaqueDisplayRules = LayoutSettingsAdapter.fromJson(reader, customScalarAdapters)
        return PlaqueWidgetsLevel.DisplayRules(
            __typename = __typename!!,
            plaqueDisplayRules = typed_plaqueDisplayRules,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueWidgetsLevel.DisplayRules) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LayoutSettingsAdapter.toJson(writer, customScalarAdapters, value.plaqueDisplayRules)
    }
}
