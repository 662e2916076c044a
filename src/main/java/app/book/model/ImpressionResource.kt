package app.book.model

/** What an impression is written about: a book, an audiobook or a comic book. */
typealias ImpressionResource = Book
