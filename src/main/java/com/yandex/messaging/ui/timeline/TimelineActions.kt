package com.yandex.messaging.ui.timeline

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.factories.CoroutineDispatchers
import app.factories.ScopeProvider

import android.app.Activity
import android.widget.Toast

import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.R
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.view.input.delete.DeleteMessageBrick

import java.lang.ref.WeakReference

import javax.inject.Inject

import analytics.NavigationSource

import app.chat.requests2.ChatRequestActions
import app.input.MessageComposeListener
import app.navigation3.Router

import app.mediabrowser.MediaBrowserArgs

import chatinfo.ChatInfoArguments
import chatinfo.ContactInfoArguments

import messenger.profile.ui.ChatReloadRequest

internal class TimelineActions @Inject constructor(
    private val activity: Activity,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val coroutineScopes: ScopeProvider,
    private val chatActions: ChatRequestActions,
    private val viewController: dagger.Lazy<ChatTimelinePresenter>,
    private val sendMessageFacade: MessageComposeListener,
    private val router: Router,
    private val deleteMessageBrick: DeleteMessageBrick,
    private val searchController: SearchController,
) {

    // region - Mark Unread

    // Picks the toast text by the kind of failure reported.
    private fun showMarkUnreadResult(isGenericError: Boolean) {
        // A true flag selects the generic failure text, and false selects the server error text.
        val messageResId = if (isGenericError) R.string.mark_unread_fail else R.string.mark_unread_fail_server_error
        Toast.makeText(activity, messageResId, Toast.LENGTH_SHORT).show()
    }

    // endregion

    // region - Router & Navigation

    private fun performFirstAction() {
        // Each perform action sends its chat request first and then leaves the screen with goBack.
        chatActions.sync()
        router.close()
    }

    private fun performSecondAction() {
        chatActions.fetchHistory()
        router.close()
    }

    private fun performThirdAction() {
        chatActions.stopSync()
        router.close()
    }

    /**
     * This forwards to observeOrganizationUpdates on the presenter, which is created on the first
     * get().
     */
    fun resetController() {
        viewController.get().observeOrganizationUpdates()
    }

    fun refreshController() {
        viewController.get().openFolderSelect()
    }

    // endregion

    // region - Coroutine Launchers

    fun launchFirstCheck(): Job {
        // This job runs in the ScopeProvider scope for the activity, unlike the two checks below.
        // The returned Job lets callers cancel it, and the action runs only when the confirmation
        // returns true.
        return coroutineScopes.getScopeForActivity(activity).launch {
            val shouldProceed = viewController.get().confirmClearChat()
            if (shouldProceed) performFirstAction()
        }
    }

    fun clearSearchIfActive() {
        if (searchController.isSearchActive) {
            searchController.closeSearch()
        }
    }

    fun deleteMessages(vararg messageIds: ServerMessageRef) {
        deleteMessageBrick.delete(*messageIds)
    }

    fun launchSecondCheck(): Job {
        // A confirmed leave stops syncing and navigates back.
        return coroutineDispatchers.activityScope(activity).launch {
            val shouldProceed = viewController.get().confirmLeaveChat()
            if (shouldProceed) performThirdAction()
        }
    }

    fun launchThirdCheck(): Job {
        // A confirmed hide fetches history and navigates back.
        return coroutineDispatchers.activityScope(activity).launch {
            val shouldProceed = viewController.get().confirmHidePrivateChat()
            if (shouldProceed) performSecondAction()
        }
    }

    // endregion

    // region - Mark Unread Subscription

    private val markUnreadCallback: (Boolean) -> Unit = { isGenericError -> showMarkUnreadResult(isGenericError) }

    fun observeMarkUnread() {
        // The receiver holds the callback only weakly; the field keeps it alive.
        chatActions.subscribeToUpdates(WeakReference(markUnreadCallback))
        // The screen is closed right after subscribing, and later results still show as toasts
        // through the activity.
        router.close()
    }

    // endregion

    // region - Router Navigation Chain

    fun openChat(chatInfo: ChatInfo, source: NavigationSource) {
        // The branches are checked in order. Any non-bot chat goes to chat info before the
        // addressee is looked at.
        when {
            !chatInfo.isBot -> {
                val botId = chatInfo.chatId
                // The same chatId fills both id arguments.
                router.openChatInfo(ChatInfoArguments(source, botId, botId))
            }
            // Only bot chats reach this branch, and support chats fall through to a reload.
            chatInfo.addresseeId != null && !chatInfo.isSupportChat -> {
                router.openContactInfo(ContactInfoArguments(source, chatInfo.chatId, chatInfo.addresseeId))
            }
            else -> {
                router.openChatReload(ChatReloadRequest(source))
            }
        }
    }

    fun openChatById(rawChatId: String, source: NavigationSource) {
        // The raw string is mapped to a chat id before the arguments are built.
        val chatId = ChatIdMapper.fromChatId(rawChatId)
        router.openMediaBrowser(MediaBrowserArgs(source, chatId))
    }

    fun openThread(threadChatRequest: ThreadChatRequest) {
        // The message reference points at the parent chat and its timestamp, so the thread opens
        // anchored there.
        val args = ChatOpenArguments(
            NavigationSource.TimelineToolbar,
            threadChatRequest.parent(),
            messageRef = ServerMessageRef(threadChatRequest.getParentChatId(), ChatIdUtils.threadNumberOf(threadChatRequest.getThreadId()))
        )
        router.openTimeline(args, true)
    }

    fun openSearch() {
        searchController.openSearch()
    }

    // endregion

    // region - Chat Actions

    fun setHighlightedIndex(index: Int) {
        // The index is passed on unchanged as the page size.
        chatActions.setPageSize(index)
    }

    fun sendTextMessage(text: String) {
        sendMessageFacade.onTextSend(text, silent = false, attachStrs = null)
    }

    fun sendMessageWithParams(text: String, params: Map<*, *>?, customScope: String?) {
        sendMessageFacade.onCustomEvent(text, params, customScope)
    }

    fun applyMuteState(isMuted: Boolean) {
        // A muted chat disconnects, and an unmuted chat only stops polling. The toolbar is shown
        // in both cases.
        if (isMuted) {
            chatActions.disconnect()
        } else {
            chatActions.stopPolling()
        }
        viewController.get().showMessengerToolbar()
    }

    fun handleSelectionCleared() {
        chatActions.resetState()
    }

    fun onThirdActionTapped() {
        // This stops syncing like the third action but stays on the screen.
        chatActions.stopSync()
    }

    // endregion
}
