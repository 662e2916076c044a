/*
 * Converts RelationsFragment.Recommendations by reading __typename from the object and then
 * rewinding so BookItemsFragmentAdapter can decode the same object into bookItems. Writing
 * reverses this: it emits __typename and then BookItemsFragmentAdapter's fields inside the object
 * the caller has open.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SnippetAvailabilityItemAdapter : Adapter<RelationsFragment.Recommendations> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RelationsFragment.Recommendations {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewinding returns the reader to the start of the object. The reader must be able to do
        // this, because the loop above has already moved past the fields.
        reader.rewind()
        val bookItemsFragment = BookItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw NullPointerException.
        return RelationsFragment.Recommendations(
            __typename = typename!!,
            bookItems = bookItemsFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RelationsFragment.Recommendations) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        BookItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.bookItems)
    }


}
