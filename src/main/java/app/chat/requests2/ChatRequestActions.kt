/*
 * Exposes chat operations for the one ChatRequest injected with this object: each method forwards
 * its arguments, plus that request, to exactly one enqueue method on the injected ChatActions.
 * Every public method first calls ThreadUtils.requireMainThread, so callers are expected to be on
 * the main thread, and the check runs before anything is enqueued. The class holds no state beyond
 * the two injected references. It imposes no order between calls, leaving any sequencing or
 * merging of queued work to ChatActions. Read each method by the ChatActions call it makes, not by
 * its own name.
 */
package app.chat.requests2

import analytics.NavigationSource
import app.common.ThreadUtils
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.directives.ServerDirective
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import com.yandex.messaging.internal.actions.ChatActions
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Both dependencies come from injection, so an instance acts for a single chat request only;
 * reaching another chat takes a separate instance built with a different ChatRequest.
 */
class ChatRequestActions @Inject constructor(
    private val actions: ChatActions,
    private val chatRequest: ChatRequest
) {
    fun removeMember(userGuid: String) {
        ThreadUtils.requireMainThread()
        actions.enqueueUserRemove(chatRequest, userGuid)
    }

    /**
     * The guid and the nullable Long go to enqueueMemberRemove unchanged, so a null l is passed
     * through rather than replaced with a default.
     */
    fun markAsRead(guid: String, l: Long?) {
        ThreadUtils.requireMainThread()
        actions.enqueueMemberRemove(chatRequest, guid, l)
    }

    fun cancelFile(fileId: String) {
        ThreadUtils.requireMainThread()
        actions.enqueueFileDelete(chatRequest, fileId)
    }

    fun sync() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatSync(chatRequest)
    }

    fun sendFile(fileName: String, fileId: String, z: Boolean) {
        ThreadUtils.requireMainThread()
        actions.enqueueFileUpload(chatRequest, fileName, fileId, z)
    }

    fun renameFile(fileId: String, fileName: String) {
        ThreadUtils.requireMainThread()
        actions.enqueueFileRename(chatRequest, fileId, fileName)
    }

    fun fetchHistory() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatHistoryClear(chatRequest)
    }

    fun resetState() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatSubscribeAction(chatRequest)
    }

    fun stopSync() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatNotify(chatRequest)
    }

    fun blockUser(userGuid: String) {
        ThreadUtils.requireMainThread()
        actions.enqueueUserBlock(chatRequest, userGuid)
    }

    /**
     * The callback travels inside a WeakReference, so the queued action does not by itself keep
     * the lambda reachable. The navigation source is always NavigationSource.Timeline, whoever
     * calls this.
     */
    fun subscribeToUpdates(onFail: WeakReference<(Boolean) -> Unit?>) {
        ThreadUtils.requireMainThread()
        actions.enqueueChatSourceFail(chatRequest, NavigationSource.Timeline, onFail)
    }

    fun disconnect() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatSubscribe(chatRequest)
    }

    fun addMember(userGuid: String) {
        ThreadUtils.requireMainThread()
        actions.enqueueUserInvite(chatRequest, userGuid)
    }

    fun promoteAdmin(userGuid: String) {
        ThreadUtils.requireMainThread()
        actions.enqueueUserSync(chatRequest, userGuid)
    }

    fun updateMemberRole(memberId: String, l: Long?) {
        ThreadUtils.requireMainThread()
        actions.enqueueMemberUpdate(chatRequest, memberId, l)
    }

    fun setPageSize(i: Int) {
        ThreadUtils.requireMainThread()
        actions.enqueueChatCount(chatRequest, i)
    }

    fun downloadFile(filename: String, fileId: String, z: Boolean) {
        ThreadUtils.requireMainThread()
        actions.enqueueFileAttach(chatRequest, filename, fileId, z)
    }

    fun reportElementErrors(messageId: String, elementId: String, timestamp: Long, errors: Array<BotRequest.Error>) {
        ThreadUtils.requireMainThread()
        actions.enqueueBotErrors(chatRequest, messageId, elementId, timestamp, errors)
    }

    /**
     * Unlike reportElementErrors, the error array here may be null, and it is forwarded as is
     * together with the directive.
     */
    fun handleDirective(
        messageId: String,
        elementId: String,
        timestamp: Long,
        directive: ServerDirective,
        es: Array<BotRequest.Error>?
    ) {
        ThreadUtils.requireMainThread()
        actions.enqueueDirectiveErrors(chatRequest, messageId, elementId, timestamp, directive, es)
    }

    fun stopPolling() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatUnsubscribe(chatRequest)
    }

    fun resetCache() {
        ThreadUtils.requireMainThread()
        actions.enqueueChatLeave(chatRequest)
    }
}
