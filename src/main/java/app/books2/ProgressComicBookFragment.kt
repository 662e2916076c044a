/*
 * Holds a comic book's optional progress, wrapping ProgressFragment with its __typename.
 */
package app.books2

data class ProgressComicBookFragment(
    val progress: Progress?
) {
    data class Progress(
        val __typename: String,
        val progressFragment: ProgressFragment
    )
}
