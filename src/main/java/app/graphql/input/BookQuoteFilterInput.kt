/*
 * Pairs a quote type filter with a uuid to select quotes.
 */
package app.graphql.input

import com.lanvivan.graphql.schema.type.QuoteTypeFilter

data class BookQuoteFilterInput(
    val type: QuoteTypeFilter,
    val uuid: String,
)
