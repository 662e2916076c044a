/*
 * Chooses how much of each request to log and delegates to one of two HttpLoggingInterceptor
 * instances that share the same logger, or skips logging entirely. The first matching case wins:
 * files host, media_upload on the API host, POST with a report segment, then the request tag. All
 * other requests are logged with bodies.
 */
package com.yandex.messaging.internal.net

import messenger.hosts.HostResolver
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

internal class LoggingInterceptor(
    private val hostEnvironmentProvider: HostResolver,
    logger: HttpLoggingInterceptor.Logger
) : Interceptor {

    private val bodyLogger = HttpLoggingInterceptor(logger)
        .setLevel(HttpLoggingInterceptor.Level.BODY)

    private val headersLogger = HttpLoggingInterceptor(logger)
        .setLevel(HttpLoggingInterceptor.Level.HEADERS)

    override fun intercept(chain: Interceptor.Chain): Response {
        val host = chain.request().url.host
        val pathSegments = chain.request().url.pathSegments
        val requestTag = chain.request().tag()

        // log only headers for the files host, media uploads and file requests
        return when {
            host == hostEnvironmentProvider.getFilesHost() -> {
                headersLogger.intercept(chain)
            }
            // apiBaseUrl's result goes through toHttpUrl, which throws IllegalArgumentException if
            // it is not a valid URL. A POST to the API host whose path starts with media_upload
            // gets headers only, because this case comes before the report check.
            host == apiBaseUrl(hostEnvironmentProvider.getApiHost()).toHttpUrl().host &&
                    pathSegments.isNotEmpty() &&
                    "media_upload" == pathSegments[0] -> {
                headersLogger.intercept(chain)
            }
            else -> {
                // contains looks at every path segment, so a POST with a segment named report
                // anywhere in its path is matched.
                if (chain.request().method == "POST" &&
                    pathSegments.contains("report")
                ) {
                    // report requests are passed on without logging
                    chain.proceed(chain.request())
                } else when (requestTag) {
                    // tag() returns the request's untyped tag, so only requests tagged with one of
                    // these HttpRequestTag values reach the headers-only branch.
                    HttpRequestTag.FileRequest,
                    HttpRequestTag.YaDiskFileRequest -> {
                        headersLogger.intercept(chain)
                    }
                    else -> {
                        bodyLogger.intercept(chain)
                    }
                }
            }
        }
    }
}
