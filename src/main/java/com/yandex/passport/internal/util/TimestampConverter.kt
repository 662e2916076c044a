package com.yandex.passport.internal.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Turns a server date ("yyyy-MM-dd") into a Date; a missing or unreadable value gives null.
 */
internal object TimestampConverter {

    fun toDate(value: String?): Date? {
        if (value == null) return null
        return try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value)
        } catch (e: ParseException) {
            null
        }
    }
}
