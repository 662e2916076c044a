package com.yandex.messaging.action

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.Router
import javax.inject.Inject

/**
 * Passes the action to [Router]; extras and the onboarding flag are not used.
 */
class MessagingActionPerformerImpl @Inject constructor(
    private val router: Router
) : MessagingActionPerformer {
    /**
     * Only source and action reach the router, so skipOnboarding has no effect here.
     */
    override fun perform(source: NavigationSource, action: MessagingAction, extras: Bundle?, skipOnboarding: Boolean) {
        router.openMessagingAction(source, action)
    }
}
