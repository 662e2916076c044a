/*
 * Carries a quoted passage with its book id, optional language and cfi.
 */
package app.translation

data class QuotePreferences(
    val bookUuid: String,
    val bookLanguage: String?,
    val text: String,
    val cfi: String
)
