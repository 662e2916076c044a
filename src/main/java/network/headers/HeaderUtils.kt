/*
 * Converts headers between the NetworkHeaders model and OkHttp. addHeaders copies every value of
 * every name into an OkHttp Headers.Builder, and the request and response helpers build on it.
 * extractHeaders reads an OkHttp Headers back into a new NetworkHeaders.
 */
package network.headers

import com.yandex.plus.core.network.header.NetworkHeader
import com.yandex.plus.core.network.header.NetworkHeaders
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

internal fun Headers.Builder.addHeaders(headers: NetworkHeaders): Headers.Builder = apply {
    headers.names().forEach { headerName ->
        headers.values(headerName)?.forEach { value ->
            add(headerName.value, value)
        }
    }
}

internal fun Request.Builder.addHeadersToRequest(headers: NetworkHeaders): Request.Builder = apply {
    // Replaces the request's whole header set rather than merging with headers already on the
    // builder.
    headers(Headers.Builder().addHeaders(headers).build())
}

internal fun Response.Builder.addHeadersToBuilder(headers: NetworkHeaders): Response.Builder = apply {
    headers(
        Headers.Builder().addHeaders(headers).build()
    )
}

internal fun Headers.extractHeaders(): NetworkHeaders =
    NetworkHeaders().apply {
        this@extractHeaders.names().forEach { headerName ->
            this@extractHeaders.values(headerName).takeIf { it.isNotEmpty() }?.let { values ->
                addAll(NetworkHeader.Name.fromValue(headerName), values)
            }
        }
    }
