package app.book.model

/** A resource that opens the reader at its place in a book, such as a quote. */
interface OpenableInBook {
    val book: Book
}
