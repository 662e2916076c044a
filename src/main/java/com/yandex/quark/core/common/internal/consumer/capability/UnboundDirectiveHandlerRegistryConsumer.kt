/*
 * Publishes an UnboundDirectiveHandlerRegistry to the UnboundHandlerConsumers registered with the
 * base ConsumerRegistry. It is an UnboundHandlerConsumer itself, so a supplier calls
 * setUnboundDirectiveHandlerRegistry on it once instead of on each consumer. Its store is a
 * ValueHolder.
 */
package com.yandex.quark.core.common.internal.consumer.capability

import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.contracts.internal.capability.UnboundDirectiveHandlerRegistry
import com.yandex.quark.contracts.internal.capability.UnboundHandlerConsumer
import com.yandex.quark.core.common.internal.store.ValueHolder

internal class UnboundDirectiveHandlerRegistryConsumer :
    ConsumerRegistry<UnboundHandlerConsumer, UnboundDirectiveHandlerRegistry>(
        ConsumerNames.of("UnboundDirectiveHandlerRegistryConsumeRegistry"),
        UnboundHandlerConsumer::setUnboundDirectiveHandlerRegistry,
        valueStore = ValueHolder()
    ), UnboundHandlerConsumer {
    override fun setUnboundDirectiveHandlerRegistry(registry: UnboundDirectiveHandlerRegistry) {
        publish(registry)
    }
}
