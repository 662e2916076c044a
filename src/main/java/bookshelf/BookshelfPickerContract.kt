package bookshelf

/** The "add to bookshelf" picker, under the name its callers import. */
typealias BookshelfPickerContract = app.bookshelf2.BookshelfPickerContract
