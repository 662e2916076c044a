/*
 * Reads and writes the user object of UserFilteredQuotesQuery, whose one required field quotes is
 * handled by QuoteItemAdapter.
 */
package app.graphql.adapters

import app.queries.UserFilteredQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object QuotesAdapter2 : Adapter<UserFilteredQuotesQuery.User> {
    private val RESPONSE_NAMES = listOf(
        "quotes",
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UserFilteredQuotesQuery.User {
        var quotes: UserFilteredQuotesQuery.Quotes? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the quotes object so QuoteItemAdapter can rewind and parse it
                // a second time for its fragment; that rewind relies on this buffering.
                0 -> quotes = QuoteItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // quotes!! throws NullPointerException when the user object had no quotes key.
        return UserFilteredQuotesQuery.User(
            quotes = quotes!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: UserFilteredQuotesQuery.User,
    ) {
        writer.name("quotes")
        QuoteItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.quotes)
    }
}
