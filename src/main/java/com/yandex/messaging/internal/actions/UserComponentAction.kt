/*
 * Base class for actions that need the authorized user component. When the component manager
 * becomes available, the action subscribes to it, and each ready component goes to the subclass's
 * execute. The subscription is stored through a CloseableDelegate property.
 */
package com.yandex.messaging.internal.actions

import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentManager
import app.ui.util.CloseableDelegate
import disposables.Subscription2

internal abstract class UserComponentAction : Action2(), UserComponentManager.ComponentListener {

    private val subscriptionHolder: CloseableDelegate = CloseableDelegate()
    private var userComponentSubscription by subscriptionHolder

    override fun cancel() {
        super.cancel()
        // Assigning null hands the current subscription back to the CloseableDelegate after the
        // base cancel runs.
        userComponentSubscription = null
    }

    override fun onUserComponentAvailable(userComponentHolder: UserComponentManager) {
        // Each availability event stores a fresh subscription in the delegated property.
        userComponentSubscription = userComponentHolder.subscribe(this)
    }

    override fun onComponentReady(component: AuthorizedComponent) {
        // Runs for every ready component the subscription delivers; each subclass decides whether
        // to call finish.
        execute(component)
    }

    protected abstract fun execute(component: AuthorizedComponent)
}
