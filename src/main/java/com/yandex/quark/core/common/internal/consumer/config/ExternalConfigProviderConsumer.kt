/*
 * Publishes the external ConfigProvider to the ExternalConfigReceivers registered with the base
 * ConsumerRegistry, and is itself an ExternalConfigReceiver. Its store comes from
 * ValueStore.create(1). It is a separate registry from the internal config one, so this provider
 * reaches only external receivers.
 */
package com.yandex.quark.core.common.internal.consumer.config

import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.ValueStore
import com.yandex.quark.contracts.internal.config.ConfigProvider
import com.yandex.quark.contracts.internal.config.ExternalConfigReceiver

internal class ExternalConfigProviderConsumer :
    ConsumerRegistry<ExternalConfigReceiver, ConfigProvider>(
        ConsumerNames.of("ExternalConfigProviderConsumerRegistry"),
        ExternalConfigReceiver::setExternalConfigProvider,
        valueStore = ValueStore.create(1)
    ), ExternalConfigReceiver {
    override fun setExternalConfigProvider(provider: ConfigProvider) {
        publish(provider)
    }
}
