package com.yandex.messaging.internal.actions

import com.yandex.messaging.internal.authorized.UserComponentManager

/**
 * One unit of work run by ActionLogic on the logic thread. The logic starts it with the user
 * component manager; it ends by calling finish() (or complete()), or when the logic cancels it.
 * Written from its subclasses: isSameAction and matches tell the logic that an action already
 * queued does the same work, so the new one is dropped.
 */
abstract class Action2 {

    private var logic: ActionLogic? = null

    open fun isSameAction(existingAction: Action2): Boolean = matches(existingAction)

    open fun matches(otherAction: Action2): Boolean = false

    open fun onUserComponentAvailable(userComponentHolder: UserComponentManager) {
    }

    open fun cancel() {
        logic = null
    }

    fun finish() {
        val current = logic ?: return
        logic = null
        current.onActionFinished(this)
    }

    fun complete() = finish()

    internal fun start(logic: ActionLogic, userComponentManager: UserComponentManager) {
        this.logic = logic
        onUserComponentAvailable(userComponentManager)
    }
}
