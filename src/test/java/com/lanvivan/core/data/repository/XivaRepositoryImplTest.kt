/*
 * Tests XivaRepositoryImpl against an API object that records each call's arguments in parameter
 * order and can throw a given error. One test checks that subscribe sends every argument in the
 * expected place and returns the subscription id. Another checks that an HTTP 404 thrown by
 * unsubscribe reaches the caller as XivaErrorHandler.XivaException.ResponseException.
 */
package com.lanvivan.core.data.repository

import app.push3.PushToken
import com.lanvivan.core.data.remote.model.SubscriptionIdModel
import com.lanvivan.core.data.remote.rest.XivaApi
import com.lanvivan.core.data.utils.XivaErrorHandler
import com.lanvivan.core.model.xiva.PushPlatform
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class XivaRepositoryImplTest {

    private class Api(private val failWith: Throwable? = null) : XivaApi {
        /**
         * Each call appends one list of its arguments, so calls.single() also proves exactly one
         * request was made.
         */
        val calls = mutableListOf<List<Any>>()

        override suspend fun subscribe(
            authHeader: String, service: String, puid: Long, client: String, device: String,
            uuid: String, platform: String, appName: String, pushToken: String,
        ): SubscriptionIdModel {
            calls += listOf(authHeader, service, puid, client, device, uuid, platform, appName, pushToken)
            // Arguments are recorded before the throw, so a failing call still appears in calls.
            failWith?.let { throw it }
            return SubscriptionIdModel("sub-1")
        }

        override suspend fun unsubscribe(authHeader: String, service: String, puid: Long, uuid: String) {
            calls += listOf(authHeader, service, puid, uuid)
            failWith?.let { throw it }
        }

        /**
         * scheduleUnsubscribe never throws, even when failWith is set.
         */
        override suspend fun scheduleUnsubscribe(service: String, platform: String, uuid: String) {
            calls += listOf(service, platform, uuid)
        }
    }

    /**
     * The constructor strings "client", "service" and "app" reappear among the expected subscribe
     * arguments.
     */
    private fun repository(api: XivaApi) = XivaRepositoryImpl(api, "client", "service", "app")

    @Test
    fun `subscribe sends the user, device, metrica uuid and token and returns the subscription id`() = runBlocking {
        val api = Api()
        val id = repository(api).subscribe(42L, "metrica-uuid", "device-id", PushToken(PushPlatform.FCM, "tok"), "access")
        assertEquals("sub-1", id)
        // Trace: 42L goes to puid, "device-id" to device, "metrica-uuid" to uuid, PushPlatform.FCM
        // to "fcm", and the access token is sent as "OAuth access".
        assertEquals(
            listOf("OAuth access", "service", 42L, "client", "device-id", "metrica-uuid", "fcm", "app", "tok"),
            api.calls.single(),
        )
    }

    @Test
    fun `a 404 from the server comes back as the not-found response error`() = runBlocking {
        // A 404 with an empty body, thrown by unsubscribe in the same way Retrofit reports an HTTP
        // error.
        val notFound = HttpException(Response.error<Any>(404, "".toResponseBody()))
        val error = runCatching {
            repository(Api(failWith = notFound)).unsubscribe(42L, "access", "metrica-uuid")
        }.exceptionOrNull()
        assertTrue(error is XivaErrorHandler.XivaException.ResponseException)
    }
}
