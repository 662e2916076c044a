/*
 * Decides what happens when a book screen exits: it either opens a screen offering to follow the
 * book's first series or finishes the activity.
 */
package com.lanvivan.app.series

import android.app.Activity
import com.lanvivan.core.storage.preferences.base.Preferences
import app.launch.ActivityLauncher
import app.book.model.AudioBookSummary
import app.book.model.Book
import app.book.model.Comicbook
import app.book.model.Describable
import app.book.model.Series

object SeriesExitHandler : ActivityLauncher {

    override fun launch(activity: Activity, book: Book?, showFollow: Boolean) {
        val uuid = book?.firstSeriesUuid
        // The follow screen opens only if showFollow is true, the book has a first series, and
        // that uuid is not yet in the viewed list; otherwise, e.g. with showFollow false, the
        // activity just finishes.
        if (showFollow && uuid != null && uuid !in Preferences.viewedSeriesUuidList) {
            FollowSeriesActivity.Builder(activity)
                .setBook(book)
                .startForResult(10190)
        } else {
            activity.finish()
        }
    }
}

/** The uuid of the first series the book belongs to; null when it belongs to none. */
val Book.firstSeriesUuid: String?
    get() = when (this) {
        is Comicbook -> series.firstOrNull()?.uuid
        is Describable -> (series.firstOrNull() as? Series)?.uuid
        is AudioBookSummary -> (series.firstOrNull() as? Series)?.uuid
        else -> null
    }
