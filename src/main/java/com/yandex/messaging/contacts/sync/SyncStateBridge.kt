/*
 * Lets main-thread code follow the contact sync state whether or not a user component exists yet.
 * subscribeToSyncState gives a BridgeListener to UserComponentScheduler, and each attached
 * component's controller first reports its current state and then its changes. Every state is
 * posted to the main looper. Disposing the subscription nulls the callback, so posts already
 * queued are dropped.
 */
package com.yandex.messaging.contacts.sync

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import subscription.Subscription
import app.common.ThreadUtils
import javax.inject.Inject

class SyncStateBridge @Inject constructor(
    private val userScopeBridge: UserComponentScheduler
) {
    fun subscribeToSyncState(callback: SyncStateCallback): Subscription {
        ThreadUtils.requireMainThread()
        return userScopeBridge.observeComponent(BridgeListener(callback))
    }

    interface SyncStateCallback {
        fun onStateChanged(state: SyncContactController.SyncState)
    }

    private class BridgeListener(
        callback: SyncStateCallback
    ) : UserComponentScheduler.ComponentObserver {
        /**
         * Nullable so the subscription can silence posts already in the handler queue.
         */
        private var callback: SyncStateCallback? = callback
        private val handler = Handler(Looper.getMainLooper())
        private val controllerListener: SyncContactController.SyncStateListener = object :
            SyncContactController.SyncStateListener {
            override fun onStateChanged(state: SyncContactController.SyncState) {
                postState(state)
            }
        }

        override fun attach(component: AuthorizedComponent): Subscription {
            val controller: SyncContactController = component.syncContactController
            // Posted before adding the listener, so a subscriber learns the state even if no
            // transition follows.
            postState(controller.getSyncState())
            controller.addListener(controllerListener)
            return Subscription {
                this.callback = null
                controller.removeListener(controllerListener)
            }
        }

        private fun postState(state: SyncContactController.SyncState) {
            // Always posted, even from the main thread, so delivery never happens inside attach or
            // the controller's dispatch loop.
            handler.post {
                callback?.let { callback ->
                    callback.onStateChanged(state)
                }
            }
        }
    }
}
