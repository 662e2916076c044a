/*
 * A user-component action that turns the sync starter on or off with the given flag, then finishes
 * at once.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.internal.actions.UserComponentAction

internal class SetBooleanSettingAction(private val enabled: Boolean) : UserComponentAction() {
    override fun execute(component: AuthorizedComponent) {
        component.syncStarter.setEnabled(enabled)
        finish()
    }
}
