package com.yandex.quark.contracts.internal.dialog

/**
 * Is handed the dialog trigger handler in use, each time it changes.
 */
fun interface DialogTriggerHandlerConsumer {
    fun setDialogTriggerHandler(handler: DialogTriggerHandler)
}
