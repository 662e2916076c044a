/*
 * Shows or hides a DND warning for one chat and reports the warning's height to a shared
 * chat-input height state. On attach it subscribes to the warning stream for the chat request. A
 * non-null value shows the view and, after layout, records its height. Null hides the view and
 * clears its height entry. A second subscription turns each height that state emits into the
 * container's bottom padding, and cancelDndWarning stops only the warning stream.
 */
package app.chat.ui

import app.bricks.BaseBrick
import app.statuses.DndWarningSource
import app.statuses.Logger2
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.view.chat.ChatInputHeightState
import com.yandex.messaging.internal.view.chat.ChatInputHeightState.HeightConsumer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * [BaseBrick] responsible for displaying DND warning.
 */
internal class DndWarningBrick @Inject constructor(
    private val chatRequest: ChatRequest,
    override val ui: DndWarningView,
    private val dndWarningUseCase: DndWarningSource,
    private val chatInputHeightState: ChatInputHeightState,
    private val  userStatusLogger: Logger2
): BaseBrick() {
    /**
     * Holds the warning collector so cancelDndWarning can stop it; it is null before attach and
     * after a cancel.
     */
    private var dndJob: Job? = null

    override fun onAttach() {
        super.onAttach()
        dndJob = dndWarningUseCase.observe(chatRequest)
            .onEach { dndWarning ->
                userStatusLogger.log("changed dndWarning: ($dndWarning)")
                dndWarning?.let {
                    ui.show(it)
                    // Posting defers the height read until the newly shown view has been laid out;
                    // an immediate read could return the old or zero height.
                    ui.container.post {
                        chatInputHeightState.setHeight(
                            HeightConsumer.DndWarning,
                            ui.container.height
                        )
                    }
                } ?: run {
                    ui.hide()
                    chatInputHeightState.clearHeight(HeightConsumer.DndWarning)
                }
            }
            .launchIn(brickScope)
        // Every height the state emits, including the one set above, becomes the container's
        // bottom padding.
        chatInputHeightState.observeHeight()
            .onEach { applyBottomPadding(it) }
            .launchIn(brickScope)
    }

    /**
     * Runs in brickScope so cancelAndJoin can suspend; the stream is fully stopped before hiding,
     * so a late emission cannot show the warning again.
     */
    fun cancelDndWarning() {
        brickScope.launch {
            dndJob?.cancelAndJoin()
            dndJob = null
            ui.hide()
            chatInputHeightState.clearHeight(HeightConsumer.DndWarning)
        }
    }

    /**
     * Keeps left, top and right padding unchanged and replaces only the bottom one.
     */
    fun applyBottomPadding(padding: Int) {
        getContainer().setPadding(
            getContainer().paddingLeft,
            getContainer().paddingTop,
            getContainer().paddingRight,
            padding
        )
    }
}
