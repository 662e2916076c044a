/*
 * Models one page of a reader's finished books: a total count, a cursor string and a list of
 * entries. Each Page entry carries its __typename plus four nullable variant fields, one per book
 * kind, and each variant pairs an optional progress record with an availability snippet fragment
 * of its own type. Each progress record keeps only finishedAt, which may be null.
 */
package app.books2

import lanvivan.reading.ZonedDate

data class FinishedBooksFragment(
    val total: Int,
    val cursor: String,
    val page: List<app.books2.FinishedBooksFragment.Page>,
) {
    data class OnAudioBook(
        val __typename: String,
        val progress: app.books2.FinishedBooksFragment.AudioBookProgress?,
        val availabilitySnippet: app.books2.AudioBookSnippetFragment,
    )

    data class OnComicBook(
        val __typename: String,
        val progress: app.books2.FinishedBooksFragment.ComicBookProgress?,
        val availabilitySnippet: app.books2.AvailabilitySnippetComicBookFragment,
    )

    data class OnTextBook(
        val __typename: String,
        val progress: app.books2.FinishedBooksFragment.TextBookProgress?,
        val availabilitySnippet: app.books2.AvailabilitySnippetTextBook,
    )

    data class OnTextSerial(
        val __typename: String,
        val progress: app.books2.FinishedBooksFragment.TextSerialProgress?,
        val availabilitySnippet: app.books2.AvailabilitySnippetTextSerialFragment,
    )

    /**
     * Nothing in this class ties __typename to the variant fields, so code consuming a Page must
     * null-check each variant instead of inferring it from __typename.
     */
    data class Page(
        val __typename: String,
        val onTextBook: app.books2.FinishedBooksFragment.OnTextBook?,
        val onTextSerial: app.books2.FinishedBooksFragment.OnTextSerial?,
        val onAudioBook: app.books2.FinishedBooksFragment.OnAudioBook?,
        val onComicBook: app.books2.FinishedBooksFragment.OnComicBook?,
    )

    data class TextBookProgress(
        val finishedAt: ZonedDate?,
    )

    data class TextSerialProgress(
        val finishedAt: ZonedDate?,
    )

    data class AudioBookProgress(
        val finishedAt: ZonedDate?,
    )

    data class ComicBookProgress(
        val finishedAt: ZonedDate?,
    )
}
