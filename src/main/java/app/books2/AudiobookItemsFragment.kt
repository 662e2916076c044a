/*
 * Holds a cursor and a page of typed items with optional audiobook snippets.
 */
package app.books2

data class AudiobookItemsFragment(
    val cursor: String,
    val page: List<Page>,
) {
    data class Page(
        val __typename: String,
        val availabilitySnippetAudioBookFragment: AudioBookSnippetFragment?,
    )
}
