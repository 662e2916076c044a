package com.yandex.passport.common

/**
 * Written from its callers (AppModule's time source, BadgeManagerFactory, the init and config
 * factories): the library's clock as the application module binds it (AppModule provides a
 * [CommonConfig]), its time in milliseconds.
 */
interface ApplicationInfo2 {
    fun getCurrentTimeMillis(): Long
}
