package com.yandex.quark.core.common.internal.consumer.aliceProSubscriptionChecker

import subscription.AliceProSubscriptionChecker
import subscription.CheckerConsumer
import registry.ConsumerNames
import registry.ConsumerRegistry
import valuestore.ValueStore

/**
 * Forwards each subscription checker to registered consumers through the base registry; the store
 * is created with 1, so a late consumer is replayed the stored checker.
 */
internal class AliceProSubscriptionCheckerConsumer :
    ConsumerRegistry<CheckerConsumer, AliceProSubscriptionChecker>(
        ConsumerNames.create("AliceProSubscriptionCheckerConsumerRegistry"),
        CheckerConsumer::set,
        valueStore = ValueStore.create(1)
    ), CheckerConsumer {
    override fun set(checker: AliceProSubscriptionChecker) {
        consume(checker)
    }
}
