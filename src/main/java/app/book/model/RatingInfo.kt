package app.book.model

/**
 * The reader's own rating of a book, as the book card's counters read it (CounterBuilder). No
 * catalogue model carries the reader's own rate, so it is empty and the "your rate" counter is not
 * shown.
 */
data class RatingInfo(val yourRate: Int? = null)

val Book.ratingInfo: RatingInfo
    get() = RatingInfo()
