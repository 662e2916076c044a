package com.yandex.passport.api

/**
 * The server's answer to an additional action asked for during login, kept as the raw string it
 * came in; LoginResultKt writes [value] under the "passport-login-additional-action" key.
 */
@JvmInline
value class AdditionalActionResponse(val value: String)
