/*
 * Starts connection sync on the user component's sync controller through UserComponentScheduler
 * and returns a subscription for it. observeSynced is the shorthand that asks for both connection
 * and sync.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.authorized.sync.SyncSource
import javax.inject.Inject
import subscriptions.Subscription2

class ConnectionObservable @Inject constructor(
    private val userScopeBridge: UserComponentScheduler
) {

    fun observeSynced(): Subscription2 {
        return observeConnection(true, true)
    }

    fun observeConnection(connected: Boolean, synced: Boolean): Subscription2 {
        // The scheduler receives a factory, not a ready subscription. It calls that factory with
        // an AuthorizedComponent to obtain the sync subscription.
        return userScopeBridge.observeComponent(delegate = { component ->
            createConnectionObservable(connected, synced, component)
        })
    }

    private fun createConnectionObservable(
        connected: Boolean,
        synced: Boolean,
        component: AuthorizedComponent
    ): Subscription2 {
        // The source passed is SyncSource.Sync, whatever flags the caller gives.
        return component.syncController.startConnectionSync(connected, synced, SyncSource.Sync)
    }

}
