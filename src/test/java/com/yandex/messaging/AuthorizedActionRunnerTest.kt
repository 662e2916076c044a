/*
 * Checks that AuthorizedActionRunner calls either the authorized or the unauthorized callback,
 * depending on the credentials an AuthorizationObservable gets from its RegistrationController.
 * HeldRegistration is a fixed controller. Its subscribe returns the credentials it was built with,
 * start and resetRegistration do nothing, and userId comes from those credentials. run records
 * which callback fires during runWhenAuthorized, called with false as its second argument.
 */
package com.yandex.messaging

import app.auth3.AuthUid
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.internal.auth.AuthCredentials
import com.yandex.messaging.internal.auth.AuthStatusQuery
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.net.AuthHeader
import org.junit.Assert.assertEquals
import org.junit.Test

class AuthorizedActionRunnerTest {

    /** A registration that has given the credentials it holds, if any. */
    class HeldRegistration(private val credentials: AuthCredentials?) : RegistrationController {
        override fun subscribe(listener: RegistrationController.RegistrationListener): AuthCredentials? = credentials
        override fun start() = Unit
        override fun resetRegistration() = Unit
        override val userId: String? get() = credentials?.personalGuid
    }

    /**
     * Returns the list as soon as runWhenAuthorized returns, so only callbacks made synchronously
     * are counted.
     */
    private fun run(observable: AuthorizationObservable): List<String> {
        val calls = mutableListOf<String>()
        AuthorizedActionRunner(observable).runWhenAuthorized(object : AuthorizedActionRunner.AuthorizedCallback {
            override fun onAuthorized() {
                calls += "authorized"
            }

            override fun onUnauthorized() {
                calls += "unauthorized"
            }
        }, false)
        return calls
    }

    @Test
    fun userWithoutAccountTakesTheUnauthorizedPath() {
        val observable = AuthorizationObservable(HeldRegistration(null))

        assertEquals(listOf("unauthorized"), run(observable))
        // The same observable that sent the runner down the unauthorized path resolves a fresh
        // status query to "L".
        assertEquals("L", observable.resolve(AuthStatusQuery()))
    }

    @Test
    fun userRegisteredWithAnAccountTakesTheAuthorizedPath() {
        val credentials = AuthCredentials("guid-reader", AuthUid(AuthEnvironment.Production, 1L),
            AuthHeader.oauthToken("token"), true)

        // Non-null credentials from subscribe are enough here for the authorized callback to fire
        // once and the unauthorized one never.
        assertEquals(listOf("authorized"), run(AuthorizationObservable(HeldRegistration(credentials))))
    }
}
