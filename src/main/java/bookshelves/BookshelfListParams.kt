package bookshelves

/** The parameters of one bookshelf list, built once in app.bookshelf. */
typealias BookshelfListParams = app.bookshelf.BookshelfParams
