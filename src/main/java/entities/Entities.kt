package entities

// The book screen's names for the built model classes (each built once, in app.book.model).

/** A text book (or a serial's episode). */
typealias Book = app.book.model.Book2

/** Any book of the screen: a text book, an audiobook or a comic book. */
typealias Bookable = app.book.model.Book

typealias Topic = app.book.model.Topic

/** A card's resource (an impression, a quote), as the card listeners take it. */
typealias Resource = app.book.model.Resource2
