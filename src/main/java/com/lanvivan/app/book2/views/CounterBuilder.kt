package com.lanvivan.app.book2.views

import com.lanvivan.R
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import java.util.concurrent.TimeUnit

/**
 * Ids handed back through onCounterClick. LENGTH labels page count for books and duration for
 * audiobooks; RATE labels rating for books and comics and listeners for audiobooks.
 */
object Counters {
    const val YOUR_RATE = "users_rating"
    const val RATE = "users"
    const val QUOTES = "quotes"
    const val IMPRESSIONS = "impressions"
    const val MARKS = "shelves"
    const val LENGTH = "length"
    const val EPISODES = "episodes"
}

/**
 * Counter order is fixed by the listOfNotNull call; null entries are dropped, so hidden counters
 * leave no gap.
 */
fun buildBookCounters(book: Book2, showRating: Boolean): List<CounterViewV2.Counter> {
    val yourRate = book.getRatingInfo().getYourRate()
        ?.let { CounterViewV2.Counter.RatingCounter(Counters.YOUR_RATE, it, R.string.text_your_rate) }
        ?.takeIf { showRating }
    // Serials show an episode count instead of pages, and both need the book to be visible.
    val length = CounterViewV2.Counter.PluralCounter(Counters.LENGTH, book.getPaperPages(), R.plurals.text_length)
        .takeIf { !book.isSerial && book.getIsVisible() }
    // A missing episode count shows as 0 rather than dropping the counter.
    val episodes = CounterViewV2.Counter.PluralCounter(Counters.EPISODES, book.getEpisodesCount() ?: 0, R.plurals.text_episodes)
        .takeIf { book.isSerial && book.getIsVisible() }
    val rate = CounterViewV2.Counter.PluralCounter(Counters.RATE, book.getRating(), R.plurals.text_rated)
        .takeIf { book.getIsVisible() }
    // Quotes, impressions and marks show whatever the visibility flag is.
    val quotes = CounterViewV2.Counter.PluralCounter(Counters.QUOTES, book.getQuotesCount(), R.plurals.text_quoted)
    val impressions = CounterViewV2.Counter.PluralCounter(Counters.IMPRESSIONS, book.getSize(), R.plurals.text_impressions)
    val marks = CounterViewV2.Counter.PluralCounter(Counters.MARKS, book.getPageCount(), R.plurals.text_marks)

    return listOfNotNull(yourRate, length, episodes, rate, quotes, impressions, marks)
}

fun buildAudiobookCounters(audiobook: Audiobook, showRating: Boolean): List<CounterViewV2.Counter> {
    val yourRate = audiobook.getRatingInfo().getYourRate()
        ?.let { CounterViewV2.Counter.RatingCounter(Counters.YOUR_RATE, it, R.string.text_your_rate) }
        ?.takeIf { showRating }

    // Duration is read as seconds.
    val duration = CounterViewV2.Counter.DurationCounter(Counters.LENGTH, audiobook.getDuration(), TimeUnit.SECONDS)
        .takeIf { audiobook.getIsVisible() }
    val listeners = CounterViewV2.Counter.PluralCounter(Counters.RATE, audiobook.getListeners(), R.plurals.text_listeners)
        .takeIf { audiobook.getIsVisible() }
    val impressions =
        CounterViewV2.Counter.PluralCounter(Counters.IMPRESSIONS, audiobook.getSize(), R.plurals.text_impressions)
    val marks =
        CounterViewV2.Counter.PluralCounter(Counters.MARKS, audiobook.getPageCount(), R.plurals.text_marks)

    return listOfNotNull(yourRate, duration, listeners, impressions, marks)
}

/**
 * Comics have no length counter, only rating, impressions and marks.
 */
fun buildComicCounters(comicbook: Comicbook, showRating: Boolean): List<CounterViewV2.Counter> {
    val yourRate = comicbook.getRatingInfo().getYourRate()
        ?.let { CounterViewV2.Counter.RatingCounter(Counters.YOUR_RATE, it, R.string.text_your_rate) }
        ?.takeIf { showRating }
    val rate = CounterViewV2.Counter.PluralCounter(Counters.RATE, comicbook.getRating(), R.plurals.text_rated)
        .takeIf { comicbook.getIsVisible() }
    val impressions =
        CounterViewV2.Counter.PluralCounter(Counters.IMPRESSIONS, comicbook.getSize(), R.plurals.text_impressions)
    val marks =
        CounterViewV2.Counter.PluralCounter(Counters.MARKS, comicbook.getPageCount(), R.plurals.text_marks)

    return listOfNotNull(yourRate, rate, impressions, marks)
}

fun buildCounters(book: Book?, showRating: Boolean): List<CounterViewV2.Counter> {
    // With no else branch, a new Book subtype fails to compile here until it gets a branch.
    return when (book) {
        null -> emptyList()
        is Book2 -> buildBookCounters(book, showRating)
        is Audiobook -> buildAudiobookCounters(book, showRating)
        is Comicbook -> buildComicCounters(book, showRating)
    }
}
