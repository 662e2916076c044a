package app.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun nowMillis() = System.currentTimeMillis()
fun nowSeconds() = nowMillis().seconds()

// Converts a value in milliseconds to whole seconds.
fun Long.seconds() = this / 1000

// Converts a value in seconds to milliseconds.
fun Long.millis() = this * 1000

/**
 * Treats the receiver as seconds, converting to milliseconds before formatting; the year is taken
 * in the default time zone.
 */
fun Long.formatYear(): String = SimpleDateFormat("yyyy", Locale.US).format(millis())

fun String.parseYearToSeconds(): Long? =
    toIntOrNull()
        ?.let { yyyy ->
            Date(yyyy - 1900, 0, 1).time.seconds()
        }
