package com.yandex.passport.common

import com.yandex.passport.common.time.CommonTime

/**
 * The library's clock.
 */
open class CommonConfig : ApplicationInfo2 {

    open fun currentTimeMillis(): CommonTime = CommonTime.now()

    /** Written from its caller (ResponseParser, in Java): the clock's time in milliseconds, the user info's retrieval time. */
    override fun getCurrentTimeMillis(): Long = currentTimeMillis().value
}
