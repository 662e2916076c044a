package com.yandex.quark.core.common.internal.hostconfig

import app.marker2.HostConfig

/**
 * Takes the host configuration the assistant's web pages are loaded with, each time it changes.
 */
fun interface HostConfigConsumer {
    fun consumeHostConfig(hostConfig: HostConfig)
}
