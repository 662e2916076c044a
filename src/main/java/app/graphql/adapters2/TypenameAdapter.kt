/*
 * Reads and writes a GroupDisplayRules.BackgroundColorSetting. fromJson first scans the object for
 * __typename, then rewinds and lets GradientAdapter2 read the same object into
 * PlaqueColorSettings. toJson writes __typename and then GradientAdapter2's fields into the same
 * JSON object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter : Adapter<GroupDisplayRules.BackgroundColorSetting> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GroupDisplayRules.BackgroundColorSetting {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind returns the reader to the start of the current object so that
        // GradientAdapter2 sees every field, including ones skipped above. The reader must
        // therefore support rewinding.
        reader.rewind()
        val plaqueColorSettings: PlaqueColorSettings =
            GradientAdapter2.fromJson(
                reader,
                customScalarAdapters
            )
        // If __typename was absent, the !! throws a NullPointerException.
        return GroupDisplayRules.BackgroundColorSetting(typename!!, plaqueColorSettings)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GroupDisplayRules.BackgroundColorSetting,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No field name is written first, because GradientAdapter2 writes its own fields flat into
        // this object.
        GradientAdapter2.toJson(writer, customScalarAdapters, value.plaqueColorSettings)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
}
