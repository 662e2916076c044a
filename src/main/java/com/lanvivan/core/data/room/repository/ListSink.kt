/*
 * Drops the given list unread, and invoking it only calls AnalyticsTracker.track().
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.AnalyticsTracker
import com.lanvivan.core.model.Book

internal object ListSink : (List<Book>) -> Unit {

  override fun invoke(books: List<Book>) {
    AnalyticsTracker.track()
  }
}
