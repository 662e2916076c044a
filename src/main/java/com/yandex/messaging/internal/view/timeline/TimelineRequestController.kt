/*
 * Tracks the upload state of one bound timeline message so that a disk-space error can open a
 * dialog for that chat and its attachments. bindMessage, when the disk-upload-retry experiment is
 * on, collects observeUpload in the view holder's scope and keeps the latest MessageAttachments.
 * reportError uses that state and the chat request only after both are set. unbind clears them and
 * hides the dialog. The no-op variant ignores every call.
 */
package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import diskspace.AskDiskSpaceDialog
import diskspace.DiskSpaceError
import app.imageloader.ExperimentFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import upload.ChatUploadController
import upload.MessageAttachments

interface TimelineRequestController {
    fun bindMessage(chatId: String, messageId: String)

    fun unbind()

    fun reportError(error: DiskSpaceError)

    class DefaultTimelineRequestController(
        private val dependencies: TimelineDependencies,
        private val vhScope: CoroutineScope
    ) : TimelineRequestController {
        private val chatRepository = dependencies.chatUploadController()
        private val sender = dependencies.askDiskSpaceDialog()
        // chatRequest and latestState are written by bindMessage and its collector, cleared by
        // unbind, and read by reportError.
        private var chatRequest: ChatRequest? = null
        private var latestState: MessageAttachments? = null

        private fun setLatestState(state: MessageAttachments?) {
            this.latestState = state
        }

        override fun bindMessage(chatId: String, messageId: String) {
            if (ExperimentFlags.isDiskUploadRetryEnabled(dependencies.experimentsConfig())) {
                val request = ChatIdMapper.fromChatId(chatId)
                chatRequest = request
                // chatId must map to an ExistingChatRequest, otherwise the cast throws. The
                // collection runs until vhScope is cancelled.
                chatRepository.observeUpload(request as ExistingChatRequest, messageId)
                    .onEach {
                        setLatestState(it)
                    }
                    .launchIn(vhScope)
            }
        }

        override fun unbind() {
            setLatestState(null)
            chatRequest = null
            sender.hide()
        }

        override fun reportError(error: DiskSpaceError) {
            // If no message is bound, or the upload flow has not emitted yet, the error is dropped
            // silently.
            val chat = chatRequest ?: return
            val attachments = latestState ?: return

            sender.showError(chat, attachments, error)
        }
    }

    object NoOpTimelineRequestController : TimelineRequestController {
        override fun bindMessage(chatId: String, messageId: String) {
        }

        override fun unbind() {
        }

        override fun reportError(error: DiskSpaceError) {
        }
    }
}
