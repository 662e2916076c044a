package network.headers

import com.yandex.plus.core.network.header.NetworkHeader
import com.yandex.plus.core.network.header.NetworkHeaders
import okhttp3.B
import okhttp3.u_2
import okhttp3.z_2

/**
 * Copies every value of every name into the builder with a, so a name with several values gives
 * several header lines rather than one joined value.
 */
internal fun u_2.a_2.addHeaders(headers: NetworkHeaders): u_2.a_2 = apply {
    headers.names().forEach { headerName ->
        headers.values(headerName)?.forEach { value ->
            a(headerName.value, value)
        }
    }
}

/**
 * Replaces the request's whole header set with the given headers; headers set on this builder
 * before the call are dropped.
 */
internal fun z_2.a_2.addHeadersToRequest(headers: NetworkHeaders): z_2.a_2 = apply {
    g(u_2.a_2().addHeaders(headers).f())
}

internal fun B.a_2.addHeadersToBuilder(headers: NetworkHeaders): B.a_2 = apply {
    k(
        u_2.a_2().addHeaders(headers).f()
    )
}

internal fun u_2.extractHeaders(): NetworkHeaders =
    NetworkHeaders().apply {
        // Names with no values are skipped, so the result never holds a name mapped to an empty
        // list.
        this@extractHeaders.e().forEach { headerName ->
            this@extractHeaders.l(headerName).takeIf { it.isNotEmpty() }?.let { values ->
                addAll(NetworkHeader.Name.fromValue(headerName), values)
            }
        }
    }
