/*
 * Holds one suggest request: query, its id, locale, optional context JSON.
 */
package app.suggest

data class SendTextSuggestData(
    val query: String,
    val queryId: String,
    val locale: String,
    val contextJson: String?
)
