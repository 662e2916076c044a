/*
 * Checks ApiCallFactory in both directions. request must build a POST of JSON-encoded params to
 * the API host resolved for production. parse must turn a JSON status and data envelope into a
 * result holding either the data or an error. The host provider offers only api.test for
 * production and no tools hosts.
 */
package com.yandex.messaging.internal.net

import com.squareup.moshi.Moshi
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.net.entities.CheckAliasParams
import com.yandex.messaging.core.net.entities.ShareFileResponse
import messenger.hosts.ApiHostHandler
import messenger.hosts.BalancerHostHandler
import messenger.hosts.EnvironmentHosts
import messenger.hosts.FilesHostHandler
import messenger.hosts.HostProvider
import messenger.hosts.HostResolver
import messenger.hosts.ReactionsHostHandler
import messenger.hosts.ToolsHostHandler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiCallFactoryTest {

    private val hosts = object : HostProvider {
        override fun getApiHosts() = EnvironmentHosts(production = "api.test")
        override fun getToolsHosts(): EnvironmentHosts? = null
    }
    /**
     * Only production API hosts are configured, so every resolved URL must start from api.test.
     */
    private val factory = ApiCallFactory(
        Moshi.Builder().build(),
        HostResolver(
            MessengerEnvironment.PRODUCTION, ApiHostHandler(hosts), FilesHostHandler(),
            BalancerHostHandler(), ReactionsHostHandler(), ToolsHostHandler(hosts),
        ),
    )

    /**
     * OkHttp's Response.Builder needs a request, protocol, code and message before build, so each
     * is set even though the checks look only at status and body.
     */
    private fun response(code: Int, body: String): Response = Response.Builder()
        .request(Request.Builder().url("https://api.test/api/share_file").build())
        .protocol(Protocol.HTTP_1_1)
        .code(code)
        .message("status $code")
        .body(body.toResponseBody("application/json".toMediaType()))
        .build()

    @Test
    fun callIsPostOfParamsToItsMethod() {
        val request = factory.request("check_alias", CheckAliasParams("team")).build()

        assertEquals("https://api.test/api/check_alias", request.url.toString())
        assertEquals("POST", request.method)
        // Writes the request body into an okio Buffer to read back the exact JSON text it would
        // send.
        val body = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
        assertEquals("{\"alias\":\"team\"}", body)
    }

    @Test
    fun answerDataIsParsedAndErrorKeepsStatusAndCode() {
        val ok = factory.parse("share_file", ShareFileResponse::class.java,
            response(200, "{\"status\":\"ok\",\"data\":{\"file_ids\":[\"a\",\"b\"]}}"))
        assertTrue(ok.isSuccess)
        // The envelope's data object is mapped onto ShareFileResponse, with file_ids read into
        // fileIds.
        assertArrayEquals(arrayOf("a", "b"), ok.data.fileIds)

        val failed = factory.parse("share_file", ShareFileResponse::class.java,
            response(403, "{\"status\":\"error\",\"data\":{\"code\":\"forbidden\"}}"))
        assertFalse(failed.isSuccess)
        // The error keeps the HTTP status 403 alongside the code taken from the body's data
        // object.
        assertEquals(403, failed.error.status)
        assertEquals("forbidden", failed.error.code)
    }
}
