/*
 * Gives the sign-in request tests a ready set of the library's own network parts on top of an
 * OkHttp client that never goes to the network. A request built with creator and query goes
 * through okHttp. The interceptor records it in sent and replies with whatever answer returns. The
 * caller then gets a NetworkResult, with listener ignoring every callback. Because every
 * dispatcher is Unconfined, a call made from runBlocking finishes on the calling thread. A test
 * can therefore read sent and body() right after execute returns.
 */
package com.yandex.passport.data.network

import android.app.Activity
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.network.CommonNetworkApi
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.data.network.core.BackendRequestCreator
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DataEvents
import com.yandex.passport.data.network.core.EntryListSource
import com.yandex.passport.data.network.core.ResponseListener
import com.yandex.passport.data.network.core.UrlBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.robolectric.RuntimeEnvironment

/**
 * The back-end of the sign-in request tests: each call gets [answer]'s reply (HTTP 200) and is kept
 * in [sent]; the requests' parts (dispatchers, HTTP use case, URL creator, common query of the app
 * "com.example.host") are the library's own.
 */
class FakeBackend(var answer: (Request) -> String = { "" }) {

    // Holds only the latest request: each call overwrites it, and it stays null until the first
    // call.
    var sent: Request? = null

    // Unconfined dispatchers run coroutines in the caller's thread, so no background thread or
    // test scheduler has to be driven.
    val dispatchers = object : CoroutineDispatchers {
        override val main = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
    }
    // The interceptor never calls chain.proceed, so no socket is opened. Every request, whatever
    // its path, gets an HTTP 200 reply.
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        sent = request
        // The body is built by calling answer for this request at reply time, so a lambda that
        // reads a mutable field picks up the test's latest value.
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(answer(request).toResponseBody()).build()
    }.build()
    val okHttp = OkHttpRequestUseCase(dispatchers, CommonNetworkApi(dispatchers, client))
    val listener = object : ResponseListener {
        override fun onResponse(response: NetworkResult<*, *>, request: Request) = Unit
        override fun onEvent(dataAction: Any, dataEvents: DataEvents) = Unit
    }
    // Both URL methods return one fixed test host and ignore the environment and the number passed
    // in. Tests can therefore check only the path.
    val creator = BackendRequestCreator(object : UrlBuilder {
        override fun buildUrl(environment2: Environment, aLong: Long?) = "https://backend.test/"
        override fun buildBaseUrl(environment2: Environment) = "https://backend.test/"
    })
    val appInfo = object : AppInfo2 {
        override fun getAppId() = "com.example.host"
        override fun getVersionName() = "1.0"
        override fun getVersionCode() = 1L
    }
    // The common query is built with an unconfined coroutine scope, which is also returned for any
    // activity, and with an empty entry list. It therefore adds nothing that depends on a real
    // app.
    val query = CommonBackendQuery(
        AppMetricaIdentifiersLoader(RuntimeEnvironment.getApplication(), object : CoroutineScopes {
            override val scope = CoroutineScope(Dispatchers.Unconfined)
            override fun activityScope(activity: Activity) = scope
        }, dispatchers),
        appInfo, CommonConfig(),
        object : EntryListSource {
            override val entries = emptyList<Pair<String, String>>()
        },
    )

    /** The form body of [request]. */
    fun body(request: Request = sent!!): String = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
}
