package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.database.auth_cookie.AuthCookieEntity
import com.yandex.passport.internal.entities.AuthCookie

/**
 * The stored cookies of one domain as the API's [AuthCookie], field for field.
 */
internal fun AuthCookieEntity.toAuthCookies(): AuthCookie = AuthCookie(uid, cookies, domain)
