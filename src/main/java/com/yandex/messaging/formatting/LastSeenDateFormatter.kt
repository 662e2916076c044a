package com.yandex.messaging.formatting

import android.content.Context
import android.text.format.DateUtils
import app.common.TimeProvider
import com.yandex.messaging.R
import javax.inject.Inject

/**
 * The "last seen" text of a user, written from its callers (UserStatusTextProvider, UserUrlPreview and the search
 * holders): the time since the given moment, relative to now; null when no moment is known (zero or less).
 */
class LastSeenDateFormatter @Inject constructor(private val timeProvider: TimeProvider) {

    fun format(context: Context, timestampMs: Long): String? {
        if (timestampMs <= 0) return null
        val relative = DateUtils.getRelativeTimeSpanString(
            timestampMs, timeProvider.wallTimeMillis(), DateUtils.MINUTE_IN_MILLIS
        )
        return context.getString(R.string.messaging_last_seen_format, relative)
    }
}
