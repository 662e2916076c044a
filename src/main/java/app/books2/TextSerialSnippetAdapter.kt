/*
 * Converts a FullPersonFragment.DiedAt to and from Apollo JSON. fromJson reads __typename,
 * rewinds, and lets IncompleteDateFragmentAdapter read incompleteDateFragment from the same
 * object. toJson writes __typename and then hands the same writer to
 * IncompleteDateFragmentAdapter.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonReader

object TextSerialSnippetAdapter : com.apollographql.apollo3.api.Adapter<FullPersonFragment.DiedAt> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): FullPersonFragment.DiedAt {
        var typename: String? = null
        // Any selectName result other than 0 ends the loop after __typename has been read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        val incompleteDateFragment = IncompleteDateFragmentAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException when the object carried no __typename.
        return FullPersonFragment.DiedAt(
            __typename = typename!!,
            incompleteDateFragment = incompleteDateFragment
        )
    }

    /**
     * No beginObject or endObject is written, so these fields land in an object the caller has
     * already opened.
     */
    override fun toJson(writer: json.JsonWriter2, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: FullPersonFragment.DiedAt) {
        writer.name("__typename")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        IncompleteDateFragmentAdapter.toJson(
                writer, customScalarAdapters,
                value.incompleteDateFragment
        )
    }
}
