/*
 * Declares a data-access base for outgoing message entities and the chat requests they belong to,
 * leaving every query and write to subclasses. save inserts the request wrapper before the entity,
 * and neither insert id is used. getChatRequests unwraps the stored wrappers. releaseRequest
 * deletes a request only when the message count for messageId is above zero and the request count
 * is zero.
 */
package app.outgoing

import com.yandex.messaging.ChatRequest

abstract class PendingMessageDaoBase {
    abstract fun findEntity(localId: String?): OutgoingMessageParams?
    protected abstract fun loadEntries(): List<PendingChatRequest>
    fun getChatRequests(): List<ChatRequest> = loadEntries().map { it.chatRequest }
    abstract fun countRequests(chatId: String?): Int
    abstract fun findByChatId(chatId: String?): List<OutgoingMessageParams>
    protected abstract fun insertRequest(request: PendingChatRequest): Long
    protected abstract fun insertEntity(entity: OutgoingMessageParams): Long
    open fun save(
        chatRequest: ChatRequest,
        entity: OutgoingMessageParams) {
        // The wrapper's id comes from chatRequest.requestId through the secondary constructor.
        insertRequest(PendingChatRequest(chatRequest))
        insertEntity(entity)
    }
    abstract fun countEntities(chatId: String): Int
    abstract fun deleteEntities(chatId: String): Int
    protected abstract fun deleteRequest(chatId: String): Int
    protected abstract fun countMessages(messageId: String?): Int
    open fun releaseRequest(chatRequest: ChatRequest, messageId: String) {
        if (countMessages(messageId) > 0 && countRequests(chatRequest.requestId) == 0) {
            deleteRequest(chatRequest.requestId)
        }
    }
}
