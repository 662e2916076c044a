package com.yandex.messaging.internal.net

/**
 * The messenger API's base URL for a host from [messenger.hosts.HostResolver]: a host alone is
 * reached over HTTPS; a host that names its scheme (the embedding app's test endpoint, e.g.
 * `http://localhost:8082`) is taken as it is.
 */
fun apiBaseUrl(host: String): String = if ("://" in host) host.trimEnd('/') else "https://$host"
