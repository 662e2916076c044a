package com.yandex.passport.sloth.dependencies

/**
 * Written from its caller (internal.sloth.AuthCookieProvider): the session cookies the back-end issued for an
 * account's host, as the cookie fetch hands them to the web sign-in.
 */
data class AuthCookieResult(val cookies: List<String>)
