package app.books2

/**
 * Cfi is a required nested object; percent is a non-null integer.
 */
data class QuoteTextBookProgressFragment(
    val cfi: Cfi,
    val percent: Int
) {
    data class Cfi(
        val __typename: String,
        val cfiFragment: CfiFragment
    )
}
