package com.lanvivan.app.series

import android.app.Activity
import com.lanvivan.core.storage.preferences.base.Preferences
import app.launch.ActivityLauncher
import app.book.model.Book

object SeriesExitHandler : ActivityLauncher {

    override fun launch(activity: Activity, book: Book?, showFollow: Boolean) {
        // Only the first series of the book is checked.
        val uuid = book?.series?.firstOrNull()?.uuid
        // The follow prompt appears once per series; otherwise the activity simply closes.
        if (showFollow && uuid != null && uuid !in Preferences.viewedSeriesUuidList) {
            FollowSeriesActivity.Builder(activity)
                .setBook(book)
                .startForResult(10190)
        } else {
            activity.finish()
        }
    }
}
