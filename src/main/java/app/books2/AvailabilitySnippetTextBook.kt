/*
 * Holds a text-book result: its GraphQL typename, a nested availability object that wraps an
 * availability fragment, and the text-book snippet fragment.
 */
package app.books2

data class AvailabilitySnippetTextBook(
    val __typename: String,
    val availability: Availability,
    val snippetTextBookFragment: SnippetTextBookFragment
) {
    override fun toString(): String =
        "AvailabilitySnippetTextBookFragment(__typename=${__typename}, availability=${availability}, snippetTextBookFragment=${snippetTextBookFragment})"

    data class Availability(
        val __typename: String,
        val availabilityFragment: AvailabilityFragment
    )
}
