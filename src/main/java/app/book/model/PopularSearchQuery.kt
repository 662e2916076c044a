/*
 * Popular search entry, a display title with an optional URL and deep link.
 */
package app.book.model

data class PopularSearchQuery(
    val title: String,
    val url: String?,
    val deepLink: String?,
)
