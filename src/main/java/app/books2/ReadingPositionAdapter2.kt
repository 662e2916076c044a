/*
 * Converts a ChildrenData.Child between JSON and its model, in the same two-pass way as the other
 * fragment adapters here. The JSON key "__typename" maps to the model field typename. The rest of
 * the data is parsed from that same object as a ComicPositionFragment.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object ReadingPositionAdapter2 : Adapter<ChildrenData.Child> {
    private val RESPONSE_NAMES = listOf("__typename")
    /**
     * Takes __typename by name, then hands the rest of the object to FilterSetAdapter as the showcase
     * position.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChildrenData.Child {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without this rewind, FilterSetAdapter would start after the fields the loop consumed and
        // could miss them.
        reader.rewind()

        val item: ComicPositionFragment = FilterSetAdapter.fromJson(reader, customScalarAdapters)
        return ChildrenData.Child(
            typename = __typename!!,
            comicPositionFragment = item,
        )
    }

    /**
     * Output is one flat object: __typename first, then the fields FilterSetAdapter writes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChildrenData.Child) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        FilterSetAdapter.toJson(writer, customScalarAdapters, value.comicPositionFragment)
    }
}
