/*
 * Builds a BackgroundWrapper from the fields of a JSON object the caller has already opened. It
 * scans for "__typename", rewinds, and lets ShortcutSectionAdapter read the same object for the
 * configuration section. Writing mirrors this, putting both parts into one object that the caller
 * opens and closes.
 */
package app.graphql.adapters2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

object BackgroundWrapperAdapter : Adapter<BackgroundWrapper> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackgroundWrapper {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(BackgroundWrapperAdapter.fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break@loop
            }
        }
        // The scan has consumed keys, so the reader returns to the object's start before the
        // section adapter reads it.
        reader.rewind()
        val configurationSection = ShortcutSectionAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws when no "__typename" key was seen.
        return BackgroundWrapper(
                typename = typename!!,
                configurationSection = configurationSection
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BackgroundWrapper) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        ShortcutSectionAdapter.writeValue(writer, customScalarAdapters,
                value.configurationSection)
    }

}
