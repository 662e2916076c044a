package books

/**
 * The books feature's session: takes the state the chat is to know about the open book.
 */
interface BooksSession {
    fun applyBooksState(state: BooksState)
}
