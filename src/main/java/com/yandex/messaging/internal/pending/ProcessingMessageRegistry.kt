/*
 * Tracks in-flight send tasks by message id for PendingMessageManager, in a plain HashMap without
 * locking that the manager uses only from its checked thread. A later put for the same id replaces
 * the earlier task.
 */
package com.yandex.messaging.internal.pending

import com.yandex.messaging.ChatRequest
import upload.ChatUploadController
import java.util.HashMap
import javax.inject.Inject

class ProcessingMessageRegistry @Inject internal constructor(
        private val yaDiskSpaceErrorInteractor: ChatUploadController,
) {

    private val tasksByMessageId = HashMap<String, PendingMessageManager.MessageSendTask>()

    fun getTask(messageId: String): PendingMessageManager.MessageSendTask? {
        return tasksByMessageId[messageId]
    }

    fun putTask(messageId: String, value: PendingMessageManager.MessageSendTask) {
        tasksByMessageId[messageId] = value
    }

    /**
     * The upload is cancelled even when no task is registered for the id.
     */
    fun removeTask(chatRequest: ChatRequest, messageId: String) {
        yaDiskSpaceErrorInteractor.cancelUpload(chatRequest, messageId)
        tasksByMessageId.remove(messageId)
    }
}
