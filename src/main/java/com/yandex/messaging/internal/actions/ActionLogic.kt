package com.yandex.messaging.internal.actions

import android.os.Looper
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.authorized.UserComponentManager

/**
 * Runs actions on the logic thread (the looper it is built with; its callers post there). An action is dropped when one
 * already running does the same work (isSameAction); otherwise it starts at once and stays until
 * it finishes. When the profile goes (the lifecycle dispatcher's destroy) every running action is
 * cancelled and later ones are not started. Written from its callers: ActionFactory builds it,
 * ActionLauncher and ChatActions enqueue, CloudNotificationsController adds.
 */
class ActionLogic(
    private val looper: Looper,
    private val userComponentManager: UserComponentManager,
    private val lifecycleDispatcher: LifecycleDispatcher,
) : LifecycleDispatcher.Stoppable {

    private val actions = ArrayList<Action2>()

    init {
        lifecycleDispatcher.register(this)
    }

    fun enqueue(action: Action2) {
        if (lifecycleDispatcher.isDestroyed) {
            return
        }
        if (actions.any { action.isSameAction(it) }) {
            return
        }
        actions.add(action)
        action.start(this, userComponentManager)
    }

    fun add(action: Action2) = enqueue(action)

    internal fun onActionFinished(action: Action2) {
        actions.remove(action)
    }

    override fun onDestroy() {
        val running = ArrayList(actions)
        actions.clear()
        running.forEach { it.cancel() }
    }
}
