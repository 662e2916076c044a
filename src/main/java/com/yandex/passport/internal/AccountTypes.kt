package com.yandex.passport.internal

/**
 * The Android account type under which the library keeps its accounts.
 */
object AccountTypes {
    private const val TYPE = "com.yandex.passport"

    @JvmStatic
    fun getType(): String = TYPE

    @JvmStatic
    fun get(): String = TYPE

    @JvmStatic
    fun getDefaultAccountType(): String = TYPE
}
