/*
 * Converts Section2.Data to and from JSON as one required array, sections, whose object entries
 * TypedNodeAdapter4 parses and writes.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object SectionsAdapter4 : Adapter<Section2.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("sections")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Section2.Data {
        var _sections: List<Section2.SectionGroup>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each section object so the entry adapter can rewind it.
                // Entries are not nullable.
                0 -> _sections = TypedNodeAdapter4.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without a sections key, _sections!! throws NullPointerException, while [] gives an empty
        // list.
        return Section2.Data(
            sections = _sections!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Section2.Data) {
        writer.name("sections")
        TypedNodeAdapter4.obj(true).list().toJson(writer, customScalarAdapters, value.sections)
    }
}
