package domain

/** A resource a post or featured work points at: a book, an audiobook or a comic book. */
typealias Resource = app.book.model.Book
