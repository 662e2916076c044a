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
 * Binds every call to the one injected ChatRequest, so callers pass only the per-action arguments.
 * Each method first requires the main thread and then forwards to ChatActions unchanged.
 */
class ChatRequestActions @Inject constructor(
    private val actions: ChatActions,
    private val chatRequest: ChatRequest
) {
    fun removeMember(userGuid: String) {
        // Fails fast off the main thread. Every method in this class repeats this check before
        // delegating, so a new method should keep it.
        ThreadUtils.requireMainThread()
        actions.removeMember(chatRequest, userGuid)
    }

    fun markAsRead(guid: String, l: Long?) {
        ThreadUtils.requireMainThread()
        actions.markAsRead(chatRequest, guid, l)
    }

    fun cancelFile(fileId: String) {
        ThreadUtils.requireMainThread()
        actions.cancelFile(chatRequest, fileId)
    }

    fun sync() {
        ThreadUtils.requireMainThread()
        actions.sync(chatRequest)
    }

    fun sendFile(fileName: String, fileId: String, z: Boolean) {
        ThreadUtils.requireMainThread()
        actions.sendFile(chatRequest, fileName, fileId, z)
    }

    fun renameFile(fileId: String, fileName: String) {
        ThreadUtils.requireMainThread()
        actions.renameFile(chatRequest, fileId, fileName)
    }

    fun fetchHistory() {
        ThreadUtils.requireMainThread()
        actions.fetchHistory(chatRequest)
    }

    fun resetState() {
        ThreadUtils.requireMainThread()
        actions.resetState(chatRequest)
    }

    fun stopSync() {
        ThreadUtils.requireMainThread()
        actions.stopSync(chatRequest)
    }

    fun blockUser(userGuid: String) {
        ThreadUtils.requireMainThread()
        actions.blockUser(chatRequest, userGuid)
    }

    /**
     * The callback is held only through a WeakReference, so this wrapper does not keep the failure
     * target alive. The navigation source is always Timeline here and cannot be chosen by the
     * caller.
     */
    fun subscribeToUpdates(onFail: WeakReference<*>) {
        ThreadUtils.requireMainThread()
        actions.subscribeToUpdates(chatRequest, NavigationSource.Timeline, onFail)
    }

    fun disconnect() {
        ThreadUtils.requireMainThread()
        actions.disconnect(chatRequest)
    }

    fun addMember(userGuid: String) {
        ThreadUtils.requireMainThread()
        actions.addMember(chatRequest, userGuid)
    }

    fun promoteAdmin(userGuid: String) {
        ThreadUtils.requireMainThread()
        actions.promoteAdmin(chatRequest, userGuid)
    }

    fun updateMemberRole(memberId: String, l: Long?) {
        ThreadUtils.requireMainThread()
        actions.updateMemberRole(chatRequest, memberId, l)
    }

    fun setPageSize(i: Int) {
        ThreadUtils.requireMainThread()
        actions.setPageSize(chatRequest, i)
    }

    fun downloadFile(filename: String, fileId: String, z: Boolean) {
        ThreadUtils.requireMainThread()
        actions.downloadFile(chatRequest, filename, fileId, z)
    }

    /**
     * The errors array is passed through as given, with no copying or filtering, so an empty array
     * reaches ChatActions as empty.
     */
    fun reportElementErrors(messageId: String, elementId: String, timestamp: Long, errors: Array<BotRequest.Error>) {
        ThreadUtils.requireMainThread()
        actions.reportElementErrors(chatRequest, messageId, elementId, timestamp, errors)
    }

    /**
     * Unlike reportElementErrors, the error array here may be null, and it is forwarded as null
     * without substitution.
     */
    fun handleDirective(
        messageId: String,
        elementId: String,
        timestamp: Long,
        directive: ServerDirective,
        es: Array<BotRequest.Error>?
    ) {
        ThreadUtils.requireMainThread()
        actions.handleDirective(chatRequest, messageId, elementId, timestamp, directive, es)
    }

    fun stopPolling() {
        ThreadUtils.requireMainThread()
        actions.stopPolling(chatRequest)
    }

    fun resetCache() {
        ThreadUtils.requireMainThread()
        actions.resetCache(chatRequest)
    }
}
