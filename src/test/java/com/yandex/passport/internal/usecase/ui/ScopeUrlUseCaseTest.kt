/*
 * Checks that the scope URL use case builds the client's authorization page from its Params.
 * FrontendUrls supplies the page, and the use case adds the request values as query parameters,
 * adding force_confirm only when it is asked for.
 */
package com.yandex.passport.internal.usecase.ui

import android.net.Uri
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.internal.network.FrontendUrls
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScopeUrlUseCaseTest {

    private val dispatchers = object : CoroutineDispatchers {
        override val main = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
    }
    private val language = object : UiLanguage {
        override fun getLanguage() = "en"
        override fun getLocale(): Locale = Locale.ENGLISH
    }

    /** The client's page, as the sloth's router takes it: FrontendUrls.getTrackUrl. */
    private val frontendUrls = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FrontendUrls::class.java)) { _, method, args ->
        check(method.name == "getTrackUrl") { method.name }
        "https://oauth.example/${args[1]}/authorize"
    } as FrontendUrls

    /**
     * The values in order are uid 7 in production, client id client1, response type token,
     * forceConfirm, then app, fp and st. The page path and the asserted query show where client1,
     * token and st end up.
     */
    private fun params(forceConfirm: Boolean) = ScopeUrlUseCase.Params(
        Uid(Environment.PRODUCTION, 7L), "client1", "token", forceConfirm, "app", "fp", "st"
    )

    @Test
    fun buildsTheClientsAuthorizationPageWithTheRequest() = runBlocking {
        val useCase = ScopeUrlUseCase(dispatchers, language, frontendUrls)

        // With forceConfirm true, the path comes from the proxy's second argument, client1, and
        // force_confirm is true.
        val forced = Uri.parse(useCase(params(forceConfirm = true)).getOrThrow().urlString)
        assertEquals("/client1/authorize", forced.path)
        assertEquals("token", forced.getQueryParameter("response_type"))
        assertEquals("client1", forced.getQueryParameter("client_id"))
        assertEquals("st", forced.getQueryParameter("state"))
        assertEquals("true", forced.getQueryParameter("force_confirm"))

        val plain = Uri.parse(useCase(params(forceConfirm = false)).getOrThrow().urlString)
        // With forceConfirm false, the parameter is left out rather than sent as false.
        assertNull(plain.getQueryParameter("force_confirm"))
    }
}
