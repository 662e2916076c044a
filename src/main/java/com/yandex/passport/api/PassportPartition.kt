package com.yandex.passport.api

/**
 * One partition an account belongs to, by name.
 */
@JvmInline
value class PassportPartition(val value: String)
