package com.yandex.messaging.internal.view.input.delete

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.actions.ChatActions
import javax.inject.Inject

/**
 * The brick of the timeline's delete slot, written from its callers (TimelineActions, ChatTimelinePresenter):
 * delete() removes the given server messages one by one, the way MessageActionsController.deleteMessage does.
 */
class DeleteMessageBrick @Inject constructor(
    private val activity: Activity,
    private val chat: ChatRequest,
    private val actions: ChatActions
) : Brick() {

    override fun createView(): View = View(activity)

    fun delete(vararg messageRefs: ServerMessageRef) {
        messageRefs.forEach { actions.enqueueServerMessageUpdate(chat, it) }
    }
}
