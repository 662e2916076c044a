/*
 * Converts PlaqueLinkProperty to and from a JSON object with a nested description object and a
 * link string. Parsing accepts both fields in any order and then requires each one. A missing
 * field throws NullPointerException at its !! check.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object LinkInfoAdapter : Adapter<PlaqueLinkProperty> {

    private val RESPONSE_NAMES = listOf("description", "link")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueLinkProperty {
        var description: PlaqueLinkProperty.Description? = null

        var link: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the description object in memory before
                // ContentDescriptionWrapperAdapter reads it, which allows rewind() within that
                // object.
                0 -> description = ContentDescriptionWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return PlaqueLinkProperty(
            description = description!!,
            link = link!!
        )
    }

    /**
     * Writing mirrors reading: description goes through the same buffered object wrapper, and then
     * link follows.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueLinkProperty) {
        writer.name("description")
        ContentDescriptionWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.description)
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
