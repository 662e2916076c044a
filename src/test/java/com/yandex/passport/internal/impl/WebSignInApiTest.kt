/*
 * Runs two checks on the web sign-in part of the public API after Passport.initialize.
 * getAuthorizationUrl must fail with AccountNotFoundException for a uid no device account has.
 * getAuthCookie must return a cookie saved beforehand through the process component's
 * authCookieRepository for the same uid and host.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.getAuthorizationUrl
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.account.toUid
import com.yandex.passport.internal.database.auth_cookie.AuthCookieEntity
import com.yandex.passport.internal.di.PassportProcessComponents
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebSignInApiTest {

    /** The URL is asked of the device's accounts: one the device does not hold has no web sign-in. */
    @Test
    fun anAccountTheDeviceDoesNotHoldGetsNoAuthorizationUrl() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}
        val api = Passport.createPassportApi(context)

        val result = api.getAuthorizationUrl {
            // 4_242_424_242 is above Int's maximum of 2_147_483_647, so it only fits as a Long. No
            // account with this uid is added, so the lookup misses.
            setUid(PassportUidImpl(PassportEnvironmentImpl.PRODUCTION, 4_242_424_242L))
            setReturnUrl("https://example.test/gift")
            setTld("ru")
        }

        // The failure comes back inside the Result instead of being thrown, which is why
        // exceptionOrNull is used.
        assertTrue(result.exceptionOrNull() is AccountNotFoundException)
    }

    /** A cookie kept on the device for the host is the one the API answers with (no back-end call). */
    @Test
    fun theCookieKeptForAHostIsTheAuthCookie() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}
        val uid = PassportUidImpl(PassportEnvironmentImpl.PRODUCTION, 4_242_424_242L)
        // toUid turns the public uid into the internal Uid the entity stores. The host
        // "example.test" must equal the one passed to getAuthCookie for the cookie to be found.
        PassportProcessComponents.getPassportProcessGlobalComponent().authCookieRepository
            .saveCookies(AuthCookieEntity(uid.toUid(), listOf("Session_id=abc; Path=/"), "example.test"))

        val cookie = Passport.createPassportApi(context).getAuthCookie(uid, "example.test")

        // The answer is nullable, so a miss would show up here as a null list, not an exception.
        assertEquals(listOf("Session_id=abc; Path=/"), cookie?.cookies)
    }
}
