/*
 * Snippet-level view of a text book that combines the book fragment, subscription and
 * age-restriction availability, progress and readers count, each held as an embedded fragment
 * type.
 */
package app.books2

data class SnippetTextBookFragment(
    val __typename: String,
    val book: Book,
    val availability: Availability,
    val progressTextBookFragment: ProgressTextBookFragment,
    val readersCountTextBookFragment: ReadersCountTextBookFragment
) {

    data class Book(
        val __typename: String,
        val snippetBookFragment: SnippetBookFragment
    )

    data class Availability(
        val __typename: String,
        val subscriptionsFragment: SubscriptionsFragment,
        val ageRestrictionFragment: AgeRestrictionFragment
    )

}
