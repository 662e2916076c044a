/*
 * Relays an AliceProSubscriptionChecker to the CheckerConsumers registered with the base
 * ConsumerRegistry, and is itself a CheckerConsumer that producers can call. Its value store comes
 * from ValueStore.create(1).
 */
package com.yandex.quark.core.common.internal.consumer.aliceProSubscriptionChecker

import com.yandex.quark.contracts.internal.subscription.AliceProSubscriptionChecker
import com.yandex.quark.contracts.internal.subscription.CheckerConsumer
import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.ValueStore

internal class AliceProSubscriptionCheckerConsumer :
    ConsumerRegistry<CheckerConsumer, AliceProSubscriptionChecker>(
        ConsumerNames.of("AliceProSubscriptionCheckerConsumerRegistry"),
        CheckerConsumer::set,
        valueStore = ValueStore.create(1)
    ), CheckerConsumer {
    override fun set(checker: AliceProSubscriptionChecker) {
        // set only calls publish, so the base registry decides which consumers receive the checker
        // and when.
        publish(checker)
    }
}
