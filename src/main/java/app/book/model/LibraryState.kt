package app.book.model

/** The book is in the user's library: it carries a library card. */
val Book.isInLibrary: Boolean
    get() = card != null

/** Bought into the library, i.e. in it: the name most callers use for [isInLibrary]. */
val Book.isPurchased: Boolean
    get() = isInLibrary

/** Only a book that is not unavailable (blocked, withdrawn...) may be added to the library. */
val Book.canBeAddedToLibrary: Boolean
    get() = !isUnavailable
