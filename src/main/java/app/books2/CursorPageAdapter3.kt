/*
 * Reads and writes an ImpressionsWithoutBookFragment as the fields cursor and page of a JSON
 * object the caller has already opened, since neither method begins or ends an object. Each page
 * element goes through ComicFragmentAdapter wrapped by obj(true) and list(), and the same chain is
 * used in both directions.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object CursorPageAdapter3 : Adapter<ImpressionsWithoutBookFragment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ImpressionsWithoutBookFragment {
        var cursor: String? = null
        var page: List<ImpressionsWithoutBookFragment.Page>? = null

        while (true) {
            // Fields may arrive in either order; the loop ends once selectName gives any index
            // other than 0 or 1, as it does at the end of the object.
            when (reader.selectName(responseNames)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) asks for buffered reading of each element object.
                1 ->
                    page =
                        ComicFragmentAdapter
                            .obj(true)
                            .list()
                            .fromJson(
                                reader,
                                customScalarAdapters,
                            )
                else -> break
            }
        }

        // Both fields are required: a response that lacks either one makes the matching !! throw
        // NullPointerException.
        return ImpressionsWithoutBookFragment(
            cursor = cursor!!,
            page = page!!,
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: ImpressionsWithoutBookFragment,
    ) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("page")
        ComicFragmentAdapter
            .obj(true)
            .list()
            .toJson(
                writer,
                customScalarAdapters,
                value.page,
            )
    }

    private val responseNames = listOf("cursor", "page")
}
