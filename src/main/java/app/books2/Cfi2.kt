package app.books2

/**
 * The object that TypenameAdapter reads and writes.
 */
data class Cfi2(
    val typename: String,
    val cfiFragment: CfiFragment,
)
