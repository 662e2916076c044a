package com.yandex.messaging.internal.actions

import app.statuses.ChangeStatusData
import com.yandex.messaging.internal.authorized.AuthorizedComponent

/**
 * Sets the user's status; onFail runs when the change fails. Finishes when the status controller
 * answers. Written from its caller, ChatActions.enqueueStatusUpdate.
 */
internal class StatusUpdateAction(
    private val statusData: ChangeStatusData,
    private val onFail: () -> Unit,
) : UserComponentAction() {
    override fun execute(component: AuthorizedComponent) {
        component.userStatusController.setUserStatus(statusData) { isError ->
            if (isError) onFail()
            finish()
        }
    }
}
