/*
 * Ignores the comic book it receives and only calls AnalyticsTracker.track() with no arguments.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.AnalyticsTracker
import com.lanvivan.core.model.Comicbook

internal object ComicbookCloseCallback : (Comicbook) -> Unit {
    override fun invoke(value: Comicbook) {
        AnalyticsTracker.track()
    }
}
