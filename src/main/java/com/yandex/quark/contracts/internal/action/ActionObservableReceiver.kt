package com.yandex.quark.contracts.internal.action

/**
 * Is handed the action observable in use, each time it changes.
 */
fun interface ActionObservableReceiver {
    fun setActionObservable(actionObservable: ActionObservable)
}
