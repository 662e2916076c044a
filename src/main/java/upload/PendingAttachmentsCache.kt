/*
 * Keeps one MutableStateFlow of MessageAttachments per message id, filled from the pending-message
 * table. observeAttachments, called on the logic looper, returns the cached flow or builds a new
 * one from the stored pending message. resetAttachments sets an existing flow back to null. Flows
 * with no collectors are pruned only when a new flow is about to be built.
 */
package upload

import android.os.Looper
import app.debug.Assertions
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A class that contains map of messageId as key and a flow with [MessageAttachments]
 */
class PendingAttachmentsCache @Inject constructor(
    appDatabase: AppDatabase,
    @param:Named("messenger_logic") private val logicLooper: Looper
) {
    private val attachmentDao = appDatabase.pendingMessageDaoBase

    /**
     * This is a plain HashMap, so it is read and written only on the logic looper, as the
     * assertions check.
     */
    private val flowsByMessageId = HashMap<String, MutableStateFlow<MessageAttachments?>>()

    private fun removeEmptyFlows() {
        flowsByMessageId.entries.removeIf {
            // A flow that was returned but is not yet collected also has zero subscribers, so it
            // is removed here too. A later call for that id then builds a separate flow.
            it.value.subscriptionCount.value == 0
        }
    }

    fun observeAttachments(messageId: String): Flow<MessageAttachments?> {
        Assertions.assertSame(Looper.myLooper(), logicLooper)

        var flow = flowsByMessageId[messageId]
        if (flow != null) {
            return flow
        }

        // Drop flows that nobody collects anymore
        removeEmptyFlows()

        flow = MutableStateFlow(null)
        // With no pending message, the fresh null flow is returned without being stored, so the
        // next call queries the DAO again.
        val pendingMessage = attachmentDao.findEntity(messageId)
            ?: return flow

        val attachments = pendingMessage.buildAttachments()?.toList()
        Assertions.assertFalse(attachments.isNullOrEmpty())


        // Image and gallery data count as images; any other data type gives false.
        val isImage = when (val data = pendingMessage.messageData) {
            is ImageMessageData, is GalleryMessageData -> true
            else -> false
        }

        val messageAttachments = MessageAttachments(
            isImage = isImage,
            attachments = attachments ?: emptyList(),
            messageId = messageId,
        )

        flow.value = messageAttachments
        flowsByMessageId[messageId] = flow
        return flow
    }

    fun resetAttachments(messageId: String) {
        Assertions.assertSame(Looper.myLooper(), logicLooper)

        // Just existing FLow will be collected, won't create new one
        flowsByMessageId[messageId]?.value = null
    }
}
