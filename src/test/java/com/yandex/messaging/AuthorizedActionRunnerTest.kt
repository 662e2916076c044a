package com.yandex.messaging

import com.yandex.messaging.internal.auth.AuthStatusQuery
import com.yandex.messaging.internal.auth.AuthorizationObservable
import org.junit.Assert.assertEquals
import org.junit.Test

class AuthorizedActionRunnerTest {

    @Test
    fun userWithoutAccountTakesTheUnauthorizedPath() {
        val observable = AuthorizationObservable()
        val calls = mutableListOf<String>()

        AuthorizedActionRunner(observable).runWhenAuthorized(object : AuthorizedActionRunner.AuthorizedCallback {
            override fun onAuthorized() {
                calls += "authorized"
            }

            override fun onUnauthorized() {
                calls += "unauthorized"
            }
        }, false)

        assertEquals(listOf("unauthorized"), calls)
        assertEquals("L", observable.resolve(AuthStatusQuery()))
    }
}
