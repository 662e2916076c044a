/*
 * Holds one text-serial search snippet as immutable data: the snippet's __typename, its book and
 * its availability, each with its own __typename and fragment fields, plus three fragment fields
 * on the snippet itself.
 */
package app.books2

data class SnippetTextSerialFragment(
        val __typename: String,
        val book: Book,
        val availability: Availability,
        val textSerialFragment: TextSerialFragment,
        val episodesTextSerialFragment: EpisodesData,
        val readersCountTextSerialFragment: ReadersCount
) {
    data class Book(
            val __typename: String,
            val snippetBookFragment: SnippetBookFragment
    ) {

    }

    data class Availability(
            val __typename: String,
            val subscriptionsFragment: SubscriptionsFragment,
            val ageRestrictionFragment: AgeRestrictionFragment
    ) {

    }
}
