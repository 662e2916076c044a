/*
 * Converts SearchQuery.Search, a search result with four required fields, between JSON and its
 * Kotlin form. fromJson assigns each field as selectName reports its index in RESPONSE_NAMES,
 * delegating the page and rankedFilter lists and the misspell object to their own adapters. toJson
 * writes the same four names in the same order.
 */
package app.graphql.adapters

import app.queries.SearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object PageQueryAdapter : Adapter<SearchQuery.Search> {
    /**
     * The list order fixes the indexes the when branches match, so a name must keep its position
     * or the branches must be renumbered; for example, a cursor key yields 1.
     */
    private val RESPONSE_NAMES = listOf(
        "page",
        "cursor",
        "rankedFilter",
        "misspell",
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchQuery.Search {
        var page: List<SearchQuery.Page>? = null
        var cursor: String? = null
        var rankedFilter: List<SearchQuery.RankedFilter>? = null
        var misspell: SearchQuery.Misspell? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // page items use the buffered obj(true) wrapper inside list(), so each item is
                // buffered on its own, while rankedFilter items use plain obj().
                0 -> page = PageInfoAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                1 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> rankedFilter = RankedFilterAdapter.obj().list().fromJson(reader, customScalarAdapters)
                3 -> misspell =
                        TextCorrectionAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Each !! throws NullPointerException if its key never appeared, so all four fields must
        // be present in the response.
        return SearchQuery.Search(
            page = page!!,
            cursor = cursor!!,
            rankedFilter = rankedFilter!!,
            misspell = misspell!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchQuery.Search,
    ) {
        writer.name("page")
        PageInfoAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("rankedFilter")
        RankedFilterAdapter.obj().list().toJson(writer, customScalarAdapters, value.rankedFilter)
        writer.name("misspell")
        TextCorrectionAdapter.obj().toJson(writer, customScalarAdapters, value.misspell)
    }
}
