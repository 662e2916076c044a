/*
 * Holds one user's stored auth cookies for a domain, with a helper that empties cookie values and
 * a lookup that picks the entity for a domain.
 */
package com.yandex.passport.internal.database.auth_cookie

import com.yandex.passport.common.core.Uid

internal data class AuthCookieEntity(
    val uid: Uid,
    val cookies: List<String>,
    val domain: String
) {
    /**
     * Keeps each cookie's name and attributes but empties its value: "sid=abc;Path=/" splits to
     * ["sid=abc", "Path=/"], the name becomes "sid", and the result is "sid=; Path=/".
     */
    fun stripCookieAttributes(): AuthCookieEntity {
        return AuthCookieEntity(
            uid = uid,
            domain = domain,
            cookies = cookies.map { cookie ->
                val parts = cookie.split(";").map { it.trim() }
                val nameValue = parts.firstOrNull() ?: return@map cookie
                val name = nameValue.substringBefore("=")
                val fixedNameValue = "$name="

                (listOf(fixedNameValue) + parts.drop(1)).joinToString("; ")
            }
        )
    }

    companion object {
        // Falls back to an entity stored without a domain.
        fun List<AuthCookieEntity>.findForDomain(domain: String): AuthCookieEntity? {
            return find { it.domain == domain }
                ?: find { it.domain.isBlank() }
        }
    }
}
