package com.yandex.messaging.internal.actions

import app.statuses.CustomStatus
import com.yandex.messaging.internal.authorized.AuthorizedComponent

/**
 * Removes a custom status from the user's presets and finishes at once. Written from its caller,
 * ChatActions.enqueueCustomStatus (the status editor's remove).
 */
internal class CustomStatusRemoveAction(private val customStatus: CustomStatus) : UserComponentAction() {
    override fun execute(component: AuthorizedComponent) {
        component.customStatusInteractor.removePreset(customStatus)
        finish()
    }
}
