package app.book.model

/**
 * Gives a book the availability that the user's access levels allow.
 */
interface ContentAccessProvider {
    /**
     * Returns a copy of [book] marked as restricted by unknown access levels when access to it is
     * blocked, otherwise the book itself.
     */
    fun clearAccessRestrictions(book: Book): Book
}
