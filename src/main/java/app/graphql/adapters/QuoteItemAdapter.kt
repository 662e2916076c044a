/*
 * Converts the quotes object of UserFilteredQuotesQuery, made of __typename plus the fields of
 * QuotesFragment. fromJson picks out __typename, rewinds, and lets PagedResultAdapter2 parse the
 * whole object again into the fragment. toJson writes __typename followed by whatever the fragment
 * adapter writes into the same object.
 */
package app.graphql.adapters

import app.books2.PagedResultAdapter2
import app.books2.QuotesFragment
import app.queries.UserFilteredQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object QuoteItemAdapter : Adapter<UserFilteredQuotesQuery.Quotes> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UserFilteredQuotesQuery.Quotes {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Go back so the fragment adapter reads the same object again
        reader.rewind()
        val quotesFragment: QuotesFragment = PagedResultAdapter2.fromJson(reader,
                customScalarAdapters)

        // typename!! fails with NullPointerException if the object lacked __typename.
        return UserFilteredQuotesQuery.Quotes(
            __typename = typename!!,
            quotesFragment = quotesFragment
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: UserFilteredQuotesQuery.Quotes,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PagedResultAdapter2.toJson(writer, customScalarAdapters, value.quotesFragment)
    }
}
