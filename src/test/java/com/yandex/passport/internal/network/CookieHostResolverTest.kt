/*
 * Calls CookieHostResolver.resolve as a plain function on raw host strings. A bare host gains
 * https. Surrounding spaces, path, query and port are dropped, and the scheme and host are
 * lowercased. Empty or blank input, a non-web scheme, a missing host or a host with a space all
 * resolve to null.
 */
package com.yandex.passport.internal.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The host a cookie is asked for, in the form the cookies are kept under. */
class CookieHostResolverTest {

    @Test
    fun aHostIsKeptAsSchemeAndLowerCaseHost() {
        assertEquals("https://passport.example", CookieHostResolver.resolve("passport.example"))
        // Surrounding spaces are trimmed, "HTTPS" and the host are lowercased, and "/auth?x=1" is
        // cut off.
        assertEquals("https://passport.example", CookieHostResolver.resolve("  HTTPS://Passport.Example/auth?x=1 "))
        // An explicit http scheme is kept as given, while port 8080 and the path are dropped.
        assertEquals("http://mail.example", CookieHostResolver.resolve("http://mail.example:8080/inbox"))
    }

    @Test
    fun whatIsNoWebHostResolvesToNothing() {
        for (host in listOf("", "   ", "ftp://files.example", "https://", "https://bad host")) {
            // The input doubles as the assertion message, so a failure names the host that did not
            // resolve to null.
            assertNull(host, CookieHostResolver.resolve(host))
        }
    }
}
