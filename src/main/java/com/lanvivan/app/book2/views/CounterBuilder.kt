/*
 * Turns a book model into the ordered list of counters shown in the counter bar. buildCounters
 * picks a builder by the book's concrete type and returns an empty list for null. Each builder
 * creates its candidate counters and uses takeIf to turn the ones that should be hidden into null.
 * listOfNotNull then drops those nulls while keeping the declared order. The user's own rating
 * appears only when it exists and showRating is true, and the counters guarded by isVisible
 * disappear for books that are not visible.
 */
package com.lanvivan.app.book2.views

import com.lanvivan.R
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.ratingInfo
import java.util.concurrent.TimeUnit

/**
 * Ids attached to each counter. LENGTH is used for both page length and audio duration, and RATE
 * is used for both rated and listener counts.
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

fun buildBookCounters(book: Book2, showRating: Boolean): List<CounterViewV2.Counter> {
    val yourRate = book.ratingInfo.yourRate
        ?.let { CounterViewV2.Counter.CounterUsersRating(Counters.YOUR_RATE, it, R.string.text_your_rate) }
        ?.takeIf { showRating }
    // A serial shows episodes instead of page length, so at most one of these two survives. For
    // example, with isSerial true and isVisible true, only episodes is kept; with isVisible false,
    // neither is kept.
    val length = CounterViewV2.Counter.CounterPlural(Counters.LENGTH, book.paperPages, R.plurals.text_length)
        .takeIf { !book.isSerial && book.isVisible }
    // A missing episode count is shown as zero.
    val episodes = CounterViewV2.Counter.CounterPlural(Counters.EPISODES, book.episodesCount ?: 0, R.plurals.text_episodes)
        .takeIf { book.isSerial && book.isVisible }
    val rate = CounterViewV2.Counter.CounterPlural(Counters.RATE, book.readersCount, R.plurals.text_rated)
        .takeIf { book.isVisible }
    // Quotes, impressions and shelf marks are kept whatever the visibility.
    val quotes = CounterViewV2.Counter.CounterPlural(Counters.QUOTES, book.quotesCount, R.plurals.text_quoted)
    val impressions = CounterViewV2.Counter.CounterPlural(Counters.IMPRESSIONS, book.impressionsCount, R.plurals.text_impressions)
    val marks = CounterViewV2.Counter.CounterPlural(Counters.MARKS, book.bookshelvesCount, R.plurals.text_marks)

    return listOfNotNull(yourRate, length, episodes, rate, quotes, impressions, marks)
}

fun buildAudiobookCounters(audiobook: Audiobook, showRating: Boolean): List<CounterViewV2.Counter> {
    val yourRate = audiobook.ratingInfo.yourRate
        ?.let { CounterViewV2.Counter.CounterUsersRating(Counters.YOUR_RATE, it, R.string.text_your_rate) }
        ?.takeIf { showRating }

    // The audiobook duration value is interpreted as seconds.
    val duration = CounterViewV2.Counter.CounterDuration(Counters.LENGTH, audiobook.duration, TimeUnit.SECONDS)
        .takeIf { audiobook.isVisible }
    val listeners = CounterViewV2.Counter.CounterPlural(Counters.RATE, audiobook.listenersCount, R.plurals.text_listeners)
        .takeIf { audiobook.isVisible }
    val impressions =
        CounterViewV2.Counter.CounterPlural(Counters.IMPRESSIONS, audiobook.impressionsCount, R.plurals.text_impressions)
    val marks =
        CounterViewV2.Counter.CounterPlural(Counters.MARKS, audiobook.bookshelvesCount, R.plurals.text_marks)

    return listOfNotNull(yourRate, duration, listeners, impressions, marks)
}

fun buildComicCounters(comicbook: Comicbook, showRating: Boolean): List<CounterViewV2.Counter> {
    val yourRate = comicbook.ratingInfo.yourRate
        ?.let { CounterViewV2.Counter.CounterUsersRating(Counters.YOUR_RATE, it, R.string.text_your_rate) }
        ?.takeIf { showRating }
    val rate = CounterViewV2.Counter.CounterPlural(Counters.RATE, comicbook.rating, R.plurals.text_rated)
        .takeIf { comicbook.isVisible }
    val impressions =
        CounterViewV2.Counter.CounterPlural(Counters.IMPRESSIONS, comicbook.size, R.plurals.text_impressions)
    val marks =
        CounterViewV2.Counter.CounterPlural(Counters.MARKS, comicbook.bookshelvesCount, R.plurals.text_marks)

    return listOfNotNull(yourRate, rate, impressions, marks)
}

fun buildCounters(book: Book?, showRating: Boolean): List<CounterViewV2.Counter> {
    // Because this when has no else branch, any new subtype of Book needs its own branch here
    // before the code compiles.
    return when (book) {
        null -> emptyList()
        is Book2 -> buildBookCounters(book, showRating)
        is Audiobook -> buildAudiobookCounters(book, showRating)
        is Comicbook -> buildComicCounters(book, showRating)
    }
}
