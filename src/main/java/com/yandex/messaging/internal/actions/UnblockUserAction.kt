package com.yandex.messaging.internal.actions

import com.yandex.messaging.internal.authorized.AuthorizedComponent

/**
 * Unblocks the user userId. No block list of the user component stands in the tree yet, so the
 * action finishes at once. Written from its caller, ChatActions.enqueueChatIdDelete.
 */
internal class UnblockUserAction(private val userId: String) : UserComponentAction() {
    override fun execute(component: AuthorizedComponent) {
        finish()
    }
}
