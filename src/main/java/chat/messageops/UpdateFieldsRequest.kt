/*
 * Sends a request to change a message's starred and URL-preview flags, and writes the same change
 * into the local cache only after the server accepts it. updateFields converts each nullable
 * Boolean to a flag value, so a null field is sent as null. When starring is requested, it records
 * a pending star before sending. onSuccess stores the sent fields through storeUpdateFields and
 * then resolves that pending star.
 */
package chat.messageops

import app.alice.encoding.Connection
import app.organization.PendingStarStore
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.core.net.entities.proto.message.UpdateFields
import com.yandex.messaging.internal.entities.BoolFlag
import com.yandex.messaging.internal.net.PushMessageHandler
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject

class UpdateFieldsRequest @Inject constructor(
    private val socketConnection: Connection,
    private val persistentChat: PersistentChat,
    private val cacheStorage: MessengerCacheStorage,
    private val pendingStarsStorage: PendingStarStore,
) {
    fun storeUpdateFields(updateFields: UpdateFields) {
        // use closes the transaction even when updateMessageFields throws, and in that case
        // syncAll is skipped.
        cacheStorage.beginTransaction().use {
            it.updateMessageFields(
                persistentChat.chatInternalId,
                updateFields.messageTimestamp,
                updateFields
            )
            it.syncAll()
        }
    }

    fun updateFields(operation: UpdateFieldsOperation): Cancellable {
        val isStarred = operation.isStarred?.let(BoolFlag.Companion::toFlagValue)
        val isUrlPreviewDisabled = operation.urlPreviewDisabled?.let(BoolFlag.Companion::toFlagValue)
        val messageRef = MessageRef.make(persistentChat.chatId, operation.messageTimestamp)
        // A null isStarred records no pending star, so onSuccess has none to resolve later.
        val pendingStarId = operation.isStarred?.let { pendingStarsStorage.addPendingStar(messageRef, it) }

        return socketConnection.open(object : PushMessageHandler() {
            private var pendingFields: UpdateFields? = null

            override fun buildClientMessage(): ClientMessage {
                val updateFields = UpdateFields(
                    chatId = persistentChat.chatId,
                    messageTimestamp = operation.messageTimestamp,
                    isStarred = isStarred,
                    isUrlPreviewDisabled = isUrlPreviewDisabled
                )
                // Kept so that onSuccess stores exactly the fields that were sent, and cleared
                // after storing so that a repeated success does not write them again.
                pendingFields = updateFields
                return ClientMessage(updateFields = updateFields)
            }

            override fun onSuccess(response: PostMessageResponse) {
                super.onSuccess(response)
                pendingFields?.let(this@UpdateFieldsRequest::storeUpdateFields)
                pendingFields = null
                if (pendingStarId != null) {
                    pendingStarsStorage.resolvePendingStar(pendingStarId)
                }
            }
        })
    }

}
