package com.yandex.passport.common

/**
 * Written from its caller (BadgesStorage): the clock a store stamps its writes with, in
 * milliseconds.
 */
interface TimeProvider {
    fun currentTimeMillis(): Long
}
