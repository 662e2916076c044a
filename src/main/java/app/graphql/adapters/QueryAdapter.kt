/*
 * Serializes the variables of SearchQuery; it only writes and refuses to read.
 */
package app.graphql.adapters

import app.queries.SearchQuery
import app.graphql.adapter.SearchInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object QueryAdapter : Adapter<SearchQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery {
        // Reading always fails with IllegalStateException from error().
        error("Input type used in output position")
    }

    /**
     * Writes a single query name/value pair with no beginObject or endObject, so the caller must
     * have opened the enclosing object.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchQuery) {
        writer.name("query")
        SearchInputAdapter.obj().toJson(writer, customScalarAdapters, value.query)
    }
}
