/*
 * Forwards a HostConfig to registered HostConfigConsumer instances via consumeHostConfig. The
 * registry is itself a HostConfigConsumer, so a config given to it is republished, with the store
 * built by ValueStore.create(1). Unlike the supported-features registry, nothing is published at
 * construction.
 */
package com.yandex.quark.core.common.internal.consumer.webHost

import app.marker2.HostConfig
import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.hostconfig.HostConfigConsumer
import com.yandex.quark.core.common.internal.store.ValueStore

class HostConfigConsumerRegistry : ConsumerRegistry<HostConfigConsumer, HostConfig>(
    ConsumerNames.of("HostConfigConsumerRegistry"),
    HostConfigConsumer::consumeHostConfig,
    ValueStore.create(1)
), HostConfigConsumer {

    override fun consumeHostConfig(hostConfig: HostConfig) {
        publish(hostConfig)
    }

    private companion object
}
