/*
 * Publishes the internal ConfigProvider to the InternalConfigReceivers registered with the base
 * ConsumerRegistry, and is itself an InternalConfigReceiver. Its store comes from
 * ValueStore.create(1). It is kept apart from the external config registry, so this provider
 * reaches only internal receivers.
 */
package com.yandex.quark.core.common.internal.consumer.config

import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.ValueStore
import com.yandex.quark.contracts.internal.config.ConfigProvider
import com.yandex.quark.contracts.internal.config.InternalConfigReceiver

internal class InternalConfigProviderConsumer :
    ConsumerRegistry<InternalConfigReceiver, ConfigProvider>(
        ConsumerNames.of("InternalConfigProviderConsumerRegistry"),
        InternalConfigReceiver::setInternalConfigProvider,
        valueStore = ValueStore.create(1)
    ), InternalConfigReceiver {
    override fun setInternalConfigProvider(provider: ConfigProvider) {
        publish(provider)
    }
}
