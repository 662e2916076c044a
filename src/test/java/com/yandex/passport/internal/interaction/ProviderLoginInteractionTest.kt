/*
 * Runs processTrack on a track for an address in a known mail domain and waits on a CountDownLatch
 * for onProviderResolved. It then checks the login and the provider reported.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.ui.social.gimap.GimapError
import com.yandex.passport.internal.ui.social.gimap.GimapException
import com.yandex.passport.internal.ui.social.gimap.GimapServerSettings
import com.yandex.passport.internal.ui.social.gimap.GimapTrack
import com.yandex.passport.internal.ui.social.gimap.MailProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The mail sign-in first looks the provider up from the e-mail's domain and hands over the login. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProviderLoginInteractionTest {

    @Test
    fun knownMailDomainResolvesItsProvider() {
        // The latch lets the test wait for a callback that may arrive on another thread; a count
        // of 1 opens on the single expected call.
        val done = CountDownLatch(1)
        var resolved: Pair<String, MailProvider>? = null
        val interaction = ProviderLoginInteraction(object : ProviderLoginInteraction.ResultListener {
            override fun onProviderResolved(login: String, provider: MailProvider) {
                resolved = login to provider
                done.countDown()
            }
            // Only onProviderResolved records anything. createAccount throws if it is reached, and
            // the other outcomes do nothing.
            override fun createAccount(track: GimapTrack): ModernAccount = throw AssertionError("no account is created")
            override fun onAccountCreated(account: ModernAccount, track: GimapTrack) = Unit
            override fun onAuthError(settings: GimapException.ImapSmtpSettings) = Unit
            override fun onError(throwable: Throwable) = Unit
            override fun onGimapError(error: GimapError) = Unit
        })

        // Both server settings are empty, since the provider has to come from the address alone.
        interaction.processTrack(GimapTrack("reader@gmail.com", "reader", null, GimapServerSettings.empty(), GimapServerSettings.empty()))

        // await gives false after 10 seconds with no callback, failing the test instead of
        // blocking it.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // The reported login is "reader", without the domain, paired with MailProvider.GMAIL.
        assertEquals("reader" to MailProvider.GMAIL, resolved)
    }
}
