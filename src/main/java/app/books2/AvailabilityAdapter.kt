/*
 * Converts a ParentsFragmentShowcase.Parent to and from Apollo JSON. fromJson reads __typename,
 * rewinds, and then has FilterSetAdapter read comicPositionFragment from the same object. toJson
 * writes __typename and then the fragment's output into that one object.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonReader

object AvailabilityAdapter : com.apollographql.apollo3.api.Adapter<ParentsFragmentShowcase.Parent> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ParentsFragmentShowcase.Parent {
        var typename: String? = null
        // Only index 0 is handled, so the first selectName result that is not 0 stops the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        val comicPositionFragment = FilterSetAdapter.fromJson(reader, customScalarAdapters)
        // The model's property is typename, not __typename, and typename!! throws
        // NullPointerException when the key was missing.
        return ParentsFragmentShowcase.Parent(
            typename = typename!!,
            comicPositionFragment = comicPositionFragment
        )
    }

    /**
     * The enclosing object is neither opened nor closed here, so the caller owns those calls.
     */
    override fun toJson(writer: json.JsonWriter2, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ParentsFragmentShowcase.Parent) {
        writer.name("__typename")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        FilterSetAdapter.toJson(
                writer, customScalarAdapters,
                value.comicPositionFragment
        )
    }
}
