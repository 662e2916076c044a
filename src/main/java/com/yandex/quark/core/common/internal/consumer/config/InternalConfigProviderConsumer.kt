package com.yandex.quark.core.common.internal.consumer.config

import registry.ConsumerNames
import registry.ConsumerRegistry
import valuestore.ValueStore
import configprovider.ConfigProvider
import configreceiver.InternalConfigReceiver

/**
 * Distributes the internal config provider to receivers; the store is created with 1, so a late
 * receiver is replayed the stored provider.
 */
internal class InternalConfigProviderConsumer :
    ConsumerRegistry<InternalConfigReceiver, ConfigProvider>(
        ConsumerNames.create("InternalConfigProviderConsumerRegistry"),
        InternalConfigReceiver::setInternalConfigProvider,
        valueStore = ValueStore.create(1)
    ), InternalConfigReceiver {
    override fun setInternalConfigProvider(provider: ConfigProvider) {
        consume(provider)
    }
}
