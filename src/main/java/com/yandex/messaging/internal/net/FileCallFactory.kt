/*
 * Builds request builders for file traffic. Uploads are POSTed to the API host, and file requests
 * and downloads go to the files host over HTTPS, each with query parameters added in order.
 */
package com.yandex.messaging.internal.net

import javax.inject.Inject
import messenger.hosts.HostResolver
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Builds the messenger's file requests: uploads go to the API host (`<api base URL>/<path>`,
 * [apiBaseUrl]), downloads and file lists to the files host; query parameters are [StringPair]s.
 */
class FileCallFactory @Inject constructor(
    private val hostResolver: HostResolver,
) {
    @JvmOverloads
    fun newUploadRequest(path: String, body: RequestBody, params: Map<String, String>? = null): Request.Builder {
        // Each map entry becomes one query parameter, and a null map adds none.
        val url = "${apiBaseUrl(hostResolver.getApiHost())}/$path".toHttpUrl().newBuilder()
        params?.forEach { (name, value) -> url.addQueryParameter(name, value) }
        return Request.Builder().url(url.build()).post(body)
    }

    fun apiFileRequest(path: String, params: List<StringPair>): Request.Builder =
        Request.Builder().url(filesUrl(path, params))

    /**
     * Items that are not StringPair are dropped silently.
     */
    fun createDownloadRequest(fileName: String, items: Iterable<*>): Request.Builder =
        Request.Builder().url(filesUrl(fileName, items.filterIsInstance<StringPair>()))

    /**
     * The URL is used as given, with no host resolution.
     */
    fun newRequestBuilder(url: String): Request.Builder = Request.Builder().url(url)

    private fun filesUrl(path: String, params: List<StringPair>): HttpUrl {
        // Leading slashes are trimmed, so "/a" and "a" give the same URL. A path that makes an
        // invalid URL throws from toHttpUrl.
        val url = "https://${hostResolver.getFilesHost()}/${path.trimStart('/')}".toHttpUrl().newBuilder()
        params.forEach { url.addQueryParameter(it.first, it.second) }
        return url.build()
    }
}
