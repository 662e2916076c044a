/*
 * Maps Section2.SectionGroup to and from JSON by pairing the object's __typename with a section
 * that SectionAdapter reads from the same object. The first loop picks out only __typename and
 * skips all other keys. Then rewind returns to the start of the object so SectionAdapter can read
 * it in full.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter4 : Adapter<Section2.SectionGroup> {
    private val RESPONSE_KEYS = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Section2.SectionGroup {
        var typename: String? = null

        while(true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val section = SectionAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename throws here, after SectionAdapter has already finished parsing.
        return Section2.SectionGroup(typename!!, section)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Section2.SectionGroup) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SectionAdapter.toJson(writer, customScalarAdapters, value.section)
    }
}
