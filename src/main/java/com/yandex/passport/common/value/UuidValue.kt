package com.yandex.passport.common.value

/**
 * The analytics uuid of this installation.
 */
@JvmInline
value class UuidValue(val value: String)
