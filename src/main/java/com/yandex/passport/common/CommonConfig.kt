package com.yandex.passport.common

import com.yandex.passport.common.time.CommonTime

/**
 * The library's clock.
 */
open class CommonConfig {

    open fun currentTimeMillis(): CommonTime = CommonTime.now()

    /** Written from its caller (ResponseParser): the offset in milliseconds that the user info parser adds to the time it stamps; this clock adds none. */
    open fun getVersionCode(): Int = 0
}
