/*
 * Exercises WebUrlChecker and UrlChecker against a ContextConfig backed by the test application,
 * changing the stored whitelist between checks. The first test shows a host outside the whitelist
 * is blocked until a matching pattern is stored, and that plain http stays blocked even for a
 * matching host. The second shows an unparsable pattern allows nothing and a valid one matches
 * regardless of host case.
 */
package com.yandex.passport.internal.ui.common.web

import com.yandex.passport.internal.config.ContextConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UrlCheckerTest {

    /**
     * One config backs both checkers, so setWhiteList below changes what webUrlChecker sees.
     */
    private val config = ContextConfig(RuntimeEnvironment.getApplication())
    private val webUrlChecker = WebUrlChecker(UrlChecker(config))

    @Test
    fun aWhiteListedHostOpensAndOthersAreBlocked() {
        val webAm = "https://passport.example/am"
        // Nothing stored: only the sign-in host opens.
        assertEquals(WebUrlChecker.Status.ALLOWED, webUrlChecker.checkUrl("https://passport.example/auth", webAm))
        assertEquals(WebUrlChecker.Status.BLOCKED, webUrlChecker.checkUrl("https://help.example/page", webAm))

        config.setWhiteList("(.+\\.)?example")
        assertEquals(WebUrlChecker.Status.ALLOWED, webUrlChecker.checkUrl("https://help.example/page", webAm))
        assertEquals(WebUrlChecker.Status.BLOCKED, webUrlChecker.checkUrl("https://other.test/page", webAm))
        assertEquals(WebUrlChecker.Status.BLOCKED, webUrlChecker.checkUrl("http://help.example/page", webAm))
    }

    @Test
    fun aBrokenWhiteListAllowsNothing() {
        // This pattern cannot be compiled. The check returns false rather than throwing.
        config.setWhiteList("([")
        assertFalse(UrlChecker(config).isAllowedDomain("https://help.example/"))
        config.setWhiteList("help\\.example")
        // Upper-case HELP still matches the lower-case pattern.
        assertTrue(UrlChecker(config).isAllowedDomain("https://HELP.example/"))
    }
}
