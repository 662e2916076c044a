/*
 * Wraps a non-null Cookie in a KeyValueParam keyed by PassportCookieMethod.INSTANCE.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Cookie

internal class AuthorizeByCookieMethod(cookie: Cookie) : KeyValueParam<Cookie?>(PassportCookieMethod.INSTANCE, cookie)
