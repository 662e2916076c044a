package com.yandex.quark.core.common.internal.consumer.dialogTriggerHandler

import com.yandex.quark.contracts.internal.dialog.DialogTriggerHandler
import com.yandex.quark.contracts.internal.dialog.DialogTriggerHandlerConsumer
import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.ValueStore

/**
 * Registry that is itself a DialogTriggerHandlerConsumer: a handler passed to it is published,
 * and each registered consumer receives it through setDialogTriggerHandler. The store is built
 * with ValueStore.create(1).
 */
class DialogTriggerHandlerConsumerRegistry : ConsumerRegistry<DialogTriggerHandlerConsumer, DialogTriggerHandler>(
    ConsumerNames.of("DialogTriggerHandlerConsumerRegistry"),
    DialogTriggerHandlerConsumer::setDialogTriggerHandler,
    ValueStore.create(1),
), DialogTriggerHandlerConsumer {

    /**
     * Forwards the handler to every consumer via publish.
     */
    override fun setDialogTriggerHandler(handler: DialogTriggerHandler) {
        publish(handler)
    }

    private companion object
}
