/*
 * Timeline toolbar brick. It sets the back button's behaviour from the chat request and, once the
 * toolbar exists, adds a slot to it and shows the chat toolbar content brick in that slot.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.ui.toolbar.ToolbarBackWithCounterBrick
import com.yandex.messaging.ui.toolbar.ToolbarBrick
import dagger.Lazy
import javax.inject.Inject
import app.view.BrickHost
import app.view.ContextFactory

internal class TimelineToolbarBrick @Inject constructor(
    activity: Activity,
    private val config: ToolbarBrick.ToolbarConfig,
    private val toolbarContentBrick: Lazy<ChatToolbarBrick>,
    chatRequest: ChatRequest,
    counterBrick: Lazy<ToolbarBackWithCounterBrick>
) : ToolbarBrick(activity, config, counterBrick) {

    /**
     * Runs only when the config enables the brick: a thread request gets BACK and any other
     * request gets UP_TO_CHAT_LIST; calling get() here creates the lazy counter brick during
     * construction.
     */
    init {
        if (config.isBrickEnabled()) {
            counterBrick.get().behaviour =
                if (chatRequest is ThreadChatRequest) ToolbarBackWithCounterBrick.Behaviour.BACK else ToolbarBackWithCounterBrick.Behaviour.UP_TO_CHAT_LIST
        }
    }

    override fun onToolbarCreated(host: BrickHost) {
        val slotView = BrickSlotViewFactory(ContextFactory.wrap(ctx, 0), 0, 0).apply {
            // The slot is given this id only when the resource id is not -1.
            if (R.id.dialog_toolbar_content_slot != -1) {
                id = R.id.dialog_toolbar_content_slot
            }
        }
        host.addChild(slotView)
        val binder = BrickSlotBinder(slotView as BrickSlotView)
        // The slot is added even when the content is hidden; Lazy.get() creates the content brick
        // only when the config is visible.
        if (config.isVisible()) {
            binder.showBrick(toolbarContentBrick.get())
        }
    }

}
