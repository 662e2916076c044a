package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Both fields are required; absence of either fails with a NullPointerException.
 */
object LinkInfoAdapter : Adapter<PlaqueLinkProperty> {

    private val RESPONSE_NAMES = listOf("description", "link")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueLinkProperty {
        var description: PlaqueLinkProperty.Description? = null

        var link: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The description adapter is wrapped with the flag set to true, so the value is
                // read as an object.
                0 -> description = Adapters.c(ContentDescriptionWrapperAdapter, true).fromJson(reader, customScalarAdapters)
                1 -> link = Adapters.a.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // These assertions fail fast on a response that lacks description or link.
        return PlaqueLinkProperty(
            description = description!!,
            link = link!!
        )
    }

    /**
     * Field order on output is description, then link.
     */
    override fun toJson(writer: T3.d_2, customScalarAdapters: CustomScalarAdapters, value: PlaqueLinkProperty) {
        writer.r2("description")
        Adapters.c(ContentDescriptionWrapperAdapter, true).toJson(writer, customScalarAdapters, value.description)
        writer.r2("link")
        Adapters.a.toJson(writer, customScalarAdapters, value.link)
    }
}
