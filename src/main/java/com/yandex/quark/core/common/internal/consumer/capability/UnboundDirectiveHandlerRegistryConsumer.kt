package com.yandex.quark.core.common.internal.consumer.capability

import registry.ConsumerNames
import registry.ConsumerRegistry
import internalcapabilities.UnboundDirectiveHandlerRegistry
import internalcapabilities.UnboundHandlerConsumer
import valuestore.ValueHolder

/**
 * Passes the unbound directive handler registry to registered consumers; the value holder keeps it
 * so consumers registered afterwards also receive it.
 */
internal class UnboundDirectiveHandlerRegistryConsumer :
    ConsumerRegistry<UnboundHandlerConsumer, UnboundDirectiveHandlerRegistry>(
        ConsumerNames.create("UnboundDirectiveHandlerRegistryConsumeRegistry"),
        UnboundHandlerConsumer::setUnboundDirectiveHandlerRegistry,
        valueStore = ValueHolder()
    ), UnboundHandlerConsumer {
    override fun setUnboundDirectiveHandlerRegistry(registry: UnboundDirectiveHandlerRegistry) {
        consume(registry)
    }
}
