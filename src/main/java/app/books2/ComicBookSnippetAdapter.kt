/*
 * Converts a FullPersonFragment.ExternalLink to and from Apollo JSON. fromJson collects
 * __typename, rewinds, and lets BookDetailsAdapter read externalLinkFragment from the same object.
 * toJson writes __typename and then passes the same writer on to BookDetailsAdapter.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonReader

object ComicBookSnippetAdapter : com.apollographql.apollo3.api.Adapter<FullPersonFragment.ExternalLink> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): FullPersonFragment.ExternalLink {
        var typename: String? = null
        // The when handles index 0 only, so any other selectName result leaves the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        val externalLinkFragment = BookDetailsAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException when the object held no __typename.
        return FullPersonFragment.ExternalLink(
            __typename = typename!!,
            externalLinkFragment = externalLinkFragment
        )
    }

    /**
     * The enclosing object must already be open because no begin or end calls happen here.
     */
    override fun toJson(writer: json.JsonWriter2, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: FullPersonFragment.ExternalLink) {
        writer.name("__typename")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        BookDetailsAdapter.toJson(
                writer, customScalarAdapters,
                value.externalLinkFragment
        )
    }
}
