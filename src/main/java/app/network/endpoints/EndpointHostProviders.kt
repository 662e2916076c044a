package app.network.endpoints

import hosts.HostProvider

/**
 * Constructs host provider from endpoint url.
 */
public fun Endpoint.serviceHostProvider(): HostProvider {
    // The lambda calls getUrl on every request instead of capturing the host once.
    return HostProvider { requireHost() }
}

/**
 * A URL without a host gives an empty string, not null.
 */
private fun Endpoint.requireHost(): String = getUrl().host.orEmpty()
