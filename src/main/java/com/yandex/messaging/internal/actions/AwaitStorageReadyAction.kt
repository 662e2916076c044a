/*
 * Finishes once storage is usable. If cached personal info is missing or public, it asks the
 * messaging API to clear the display restriction and finishes in that callback. Otherwise it
 * finishes at once.
 */
package com.yandex.messaging.internal.actions

import com.yandex.messaging.Cancellable
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.storage.MessengerCacheStorage

/**
 * Performs as soon as storage is ready
 */
internal class AwaitStorageReadyAction(
    private val storage: MessengerCacheStorage
) : UserComponentAction() {

    /**
     * Set only on the restriction path, so that cancel can stop the pending callback.
     */
    private var subscription: Cancellable? = null

    override fun cancel() {
        super.cancel()
        subscription?.cancel()
    }

    override fun isSameAction(existingAction: Action2): Boolean {
        // Any other AwaitStorageReadyAction counts as the same action, whatever storage it holds.
        return existingAction is AwaitStorageReadyAction
    }

    override fun execute(component: AuthorizedComponent) {
        val personalInfo = storage.getPersonalInfo()
        if (personalInfo == null || personalInfo.isPublic) {
            subscription = component.messagingApi.clearDisplayRestriction(this::finish)
            return
        }
        finish()
    }
}
