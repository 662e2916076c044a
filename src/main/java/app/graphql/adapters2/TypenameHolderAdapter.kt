/*
 * Produces Plaque.DisplayRules by reading the same object twice. The first pass reads __typename.
 * After the rewind, LayoutSettingsAdapter reads the full object into plaqueDisplayRules. Writing
 * emits __typename and then lets LayoutSettingsAdapter add its own fields to that same object, so
 * reading needs a reader that can rewind.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameHolderAdapter : Adapter<Plaque.DisplayRules> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Plaque.DisplayRules {
        var _typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Let the fragment adapter read the same object
        reader.rewind()
        // Since rewind returns to the start of the object, LayoutSettingsAdapter also meets
        // __typename again on this pass.
        val plaqueDisplayRules = LayoutSettingsAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename throws here through !!.
        return Plaque.DisplayRules(
            __typename = _typename!!,
            plaqueDisplayRules = plaqueDisplayRules
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Plaque.DisplayRules) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Plaque.DisplayRules) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        LayoutSettingsAdapter.toJson(writer, customScalarAdapters, value.plaqueDisplayRules)
    }
}
