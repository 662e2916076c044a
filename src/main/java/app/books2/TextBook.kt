/*
 * Holds a text book fragment as two parts: availability with an age restriction fragment, and the
 * book with its book fragment, each carrying its own type name.
 */
package app.books2

data class TextBook(
    val availability: TextBookAvailability,
    val book: TextBookBook,
) {
    /**
     * Prints as TextBookFragment, and the nested types print as Book and Availability.
     */
    override fun toString(): String = "TextBookFragment(availability=$availability, book=$book)"

    data class TextBookBook(
        val __typename: String,
        val bookFragment: BookFragment,
    ) {
        override fun toString(): String = "Book(__typename=$__typename, bookFragment=$bookFragment)"
    }

    data class TextBookAvailability(
        val __typename: String,
        val ageRestrictionFragment: AgeRestrictionFragment,
    ) {
        override fun toString(): String =
            "Availability(__typename=$__typename, ageRestrictionFragment=$ageRestrictionFragment)"
    }
}
