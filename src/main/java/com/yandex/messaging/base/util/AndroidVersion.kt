package com.yandex.messaging.base.util

/**
 * Android releases the messenger checks for, by API level (app.platform2.ApiLevels maps the
 * running level onto them).
 */
enum class AndroidVersion(val apiLevel: Int) {
    /** A level below every known release. */
    UNKNOWN(0),
    ANDROID_6(23),
    /** A level above every known release. */
    FUTURE(Int.MAX_VALUE),
}
