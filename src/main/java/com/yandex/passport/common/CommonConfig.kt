package com.yandex.passport.common

import com.yandex.passport.common.time.CommonTime

/**
 * The library's clock.
 */
open class CommonConfig {

    open fun currentTimeMillis(): CommonTime = CommonTime.now()
}
