package com.lanvivan.utils.test

import com.lanvivan.core.test.TestHacks
import com.lanvivan.core.test.TestPreferences
import com.lanvivan.core.test.enpoint.Endpoint
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor that rewrites the prod "old" REST address to the one of the endpoint chosen in [TestPreferences],
 * adding the cookie for the crowdtest endpoint.
 */
class TestEndpointInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val endpoint = TestHacks.preferences
        // Requests pass through untouched on the prod endpoint or when no test preferences are
        // stored.
        if (!TestHacks.isNonProdEndpoint || endpoint == null) {
            return chain.proceed(chain.request())
        }

        val newEndpoint = endpoint.endpoint

        val url = chain.request().url.toUri().toString()
        // Only the first match is replaced; a URL without the prod old REST address is left
        // unchanged and still sent.
        val newUrl = url.replaceFirst(Endpoint.PROD.oldRest, newEndpoint.oldRest)

        val builder = chain.request()
            .newBuilder()
            .url(newUrl)

        val cookie = TestHacks.buildAuthHeader()
        // The cookie is only added for CROWDTEST, and only when an auth value could be built.
        if (newEndpoint == Endpoint.CROWDTEST && cookie != null) {
            builder.header("Cookie", cookie)
        }

        return chain.proceed(builder.build())
    }
}
