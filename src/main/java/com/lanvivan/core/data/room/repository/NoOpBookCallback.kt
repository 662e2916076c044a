/*
 * Ignores the book it is given and only calls AnalyticsTracker.clear().
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.AnalyticsTracker
import com.lanvivan.core.model.Book

internal object NoOpBookCallback : (Book) -> Unit {
    override fun invoke(book: Book) {
        AnalyticsTracker.clear()
    }
}
