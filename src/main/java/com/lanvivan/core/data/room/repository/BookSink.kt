/*
 * Ignores the book it receives, null included, and calls only AnalyticsTracker.track().
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.AnalyticsTracker
import com.lanvivan.core.model.Book

internal object BookSink : (Book?) -> Unit {

  fun accept(book: Book?) {
    AnalyticsTracker.track()
  }

  override fun invoke(book: Book?) {
    accept(book)
  }
}
