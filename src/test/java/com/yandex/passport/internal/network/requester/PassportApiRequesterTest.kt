/*
 * Builds a PassportApiRequester for PRODUCTION, with FrontendUrls as a dynamic proxy. The test
 * inspects the OkHttp Request objects the requester returns. No request is sent, so only method,
 * URL, headers and body are checked.
 */
package com.yandex.passport.internal.network.requester

import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.network.FrontendUrls
import okhttp3.FormBody
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class PassportApiRequesterTest {

    /**
     * The handler returns the same string for every call, whatever the method or arguments.
     */
    private val urls = Proxy.newProxyInstance(
        FrontendUrls::class.java.classLoader, arrayOf(FrontendUrls::class.java)
    ) { _, _, _ -> "https://profile.example.test" } as FrontendUrls

    private val requester = PassportApiRequester(Environment.PRODUCTION, urls)

    @Test
    fun `a form request posts its fields to the profile url under its path`() {
        // The master token value is passed as a named argument and ends up in a header, not in the
        // form.
        val request = requester.commitAuthorize(masterTokenValue = "mt", requestId = "r1")

        assertEquals("POST", request.method)
        // The request path is appended to the URL from FrontendUrls.
        assertEquals("https://profile.example.test/2/authorize/commit", request.url.toString())
        // The token is sent as "OAuth " plus its value.
        assertEquals("OAuth mt", request.header("Ya-Consumer-Authorization"))
        val form = request.body as FormBody
        // request_id is the first form field.
        assertEquals("request_id", form.name(0))
        assertEquals("r1", form.value(0))
    }

    @Test
    fun `a query request stays a GET with its parameters in the url`() {
        // A query request keeps its parameters in the URL and sends no form body.
        val request = requester.getYandexLoginInfo("mt")

        assertEquals("GET", request.method)
        assertEquals("/1/yandex_login/info", request.url.encodedPath)
        assertEquals("jwt", request.url.queryParameter("format"))
    }
}
