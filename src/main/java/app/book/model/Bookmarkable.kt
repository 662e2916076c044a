package app.book.model

/** Marks a resource that stands at a place in a book: a bookmark or a quote. */
interface Bookmarkable {
    val uuid: String
}
