package com.yandex.quark.core.common.internal.consumer.config

import registry.ConsumerNames
import registry.ConsumerRegistry
import valuestore.ValueStore
import configprovider.ConfigProvider
import configreceiver.ExternalConfigReceiver

/**
 * Distributes the external config provider to receivers; the store is created with 1, so a late
 * receiver is replayed the stored provider.
 */
internal class ExternalConfigProviderConsumer :
    ConsumerRegistry<ExternalConfigReceiver, ConfigProvider>(
        ConsumerNames.create("ExternalConfigProviderConsumerRegistry"),
        ExternalConfigReceiver::setExternalConfigProvider,
        valueStore = ValueStore.create(1)
    ), ExternalConfigReceiver {
    override fun setExternalConfigProvider(provider: ConfigProvider) {
        consume(provider)
    }
}
