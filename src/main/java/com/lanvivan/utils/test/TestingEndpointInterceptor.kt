package com.lanvivan.utils.test

import com.lanvivan.core.test.TestHacks
import com.lanvivan.core.test.enpoint.Endpoint
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that masks all requests with proxied endpoint from testing settings
 */
class TestingEndpointInterceptor @Inject constructor() : Interceptor {

    /**
     * Does nothing unless testing settings are enabled (their preferences exist only on debug and
     * internal builds).
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val preferences = TestHacks.preferences ?: return chain.proceed(chain.request())

        val endpoint: Endpoint = preferences.endpoint
        val url = chain.request().url.toUri().toString()
        // Only the first occurrence of the production base is swapped, so a URL without it passes
        // through unchanged.
        val resultUrl = url.replaceFirst(Endpoint.PROD.oldRest, endpoint.oldRest)
        val builder = chain.request().newBuilder().url(resultUrl)

        val cookie = TestHacks.buildAuthHeader()
        // The cookie is attached only for the crowdtest endpoint; every other endpoint gets just
        // the rewritten URL.
        if (endpoint == Endpoint.CROWDTEST && cookie != null) {
            builder.header("Cookie", cookie)
        }
        return chain.proceed(builder.build())
    }
}
