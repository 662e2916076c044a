/*
 * Holds an audiobook result: an availability and a book, each pairing a __typename with a nested
 * fragment.
 */
package app.books2

data class AudioBookFragment(
    val availability: Availability,
    val book: Book
) {
    data class Availability(
        val __typename: String,
        val ageRestrictionFragment: AgeRestrictionFragment
    )

    data class Book(
        val __typename: String,
        val bookFragment: BookFragment
    )
}
