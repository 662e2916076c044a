/*
 * Routes user actions from a chat timeline to navigation, message operations and viewers.
 * Callbacks from message views and the message menu arrive through the two implemented interfaces.
 * Most callbacks either call the router with ChatOpenArguments, ContactInfoArguments or viewer
 * arguments, or hand off to an injected action helper. Opening a menu, an image or a file stores
 * its MessageMenuData in currentMenuData. Later menu commands and the storage permission callback
 * read their message and file ids from that shared field. Viewer results come back through
 * onPreviewResult once registerActivityResultListeners has run, and become delete, forward, reply
 * or pin calls.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.IntentCompat
import analytics.NavigationSource
import app.chat.requests2.ChatRequestActions
import chatactions.MessageDeleteCommand
import app.chat.timeline.SuggestButton as SuggestButton2
import input.InputRequiredActions
import app.input.MessageComposeListener
import app.input.AvailabilityFragmentAdapter as MessageEditController
import app.navigation3.IntentProvider
import app.navigation3.Router
import actions.IntentHandler
import app.activity.MediaViewerLauncher
import calls.ui.CallMenuDialog
import chatinfo.ContactInfoArguments
import chatlist.ChatInfoRouteParams
import chatinfo.ChatInfoArguments
import chatscreen.ChatCallMenuDialog
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.alicekit.core.permissions.PermissionRequest
import com.yandex.alicekit.core.permissions.PermissionRequestResult
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.SendAction
import com.yandex.messaging.activity.ActivityRequestHandler
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.activity.calls.MessengerCallFeedbackArguments
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.internal.BookMigrationRecord
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.ThreadChat
import com.yandex.messaging.internal.TimeValue
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.authorized.chat.ChatMainThreadHandler
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.view.chat.ChatItemListener
import com.yandex.messaging.internal.view.messagemenu.MessageMenuController
import com.yandex.messaging.internal.view.stickers.bottomsheet.StickerMenuController
import com.yandex.messaging.internal.view.timeline.ChatLinkOpener
import com.yandex.messaging.internal.view.timeline.ChatOpenTracker
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import com.yandex.messaging.internal.view.timeline.FileViewData
import com.yandex.messaging.internal.view.timeline.MessageActionsController
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import com.yandex.messaging.internal.view.timeline.MessageMenu
import com.yandex.messaging.internal.view.timeline.TimelineMessageActions
import com.yandex.messaging.mediaviewer.MediaViewerMessageActions
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yandex.messaging.ui.imageviewer.ImageViewerMessageActions
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.video.UrlVideoPlayerArgs
import javax.inject.Inject
import chatselection.SelectionState
import chat.messageops.UpdateFieldsOperation
import video.player.VideoPlayerPlugin2
import assertions.Assertions
import app.attachments3.MediaViewerActions
import mentions.InputTextController

/**
 * The dagger.Lazy dependencies are the selection state, the timeline scroller and both call
 * dialogs. Each is resolved with get() only when an action needs it, so building the presenter
 * does not build them.
 */
internal class TimelinePresenter @Inject constructor(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val menuController: MessageMenuController,
    private val messageDeleteConfirmation: MessageMenu,
    private val timelineActions: TimelineMessageActions,
    private val selectionState: dagger.Lazy<SelectionState>,
    private val userActions: TimelineActions,
    private val timelinePositionScroller: dagger.Lazy<ChatItemListener>,
    private val uriHandler: IntentHandler,
    private val chatActions: ChatRequestActions,
    private val stickerMenuController: StickerMenuController,
    private val permissionManager: PermissionRequester,
    private val editController: MessageEditController,
    private val inputTextController: InputTextController,
    private val inputRequiredActions: InputRequiredActions,
    private val fileOpenHelper: ChatLinkOpener,
    private val actions: ChatActions,
    private val callMenuDialog: dagger.Lazy<CallMenuDialog>,
    private val startVeldeLinMenuDialog: dagger.Lazy<ChatCallMenuDialog>,
    private val refRetriever: ChatMainThreadHandler,
    private val messageMenuHelper: MessageActionsController,
    private val chatViewConfig: ChatViewConfig,
    private val router: Router,
    private val returnIntentProvider: IntentProvider,
    private val activityForResultDispatcher: ActivityRequestHandler,
    private val chatTimelineLogger: ChatOpenTracker,
    private val videoPlayerController: VideoPlayerPlugin2,
    private val chatReporter: TimelineAdapter,
    private val sendMessageFacade: MessageComposeListener,
    private val fileClickHandler: MediaViewerLauncher,
) : MessageActionsListener, MessageMenuController.MessageMenuViewContract {

    // One callback instance is used by both registration methods and by download(). The pending
    // download flag set before a permission request is therefore the one read when the result
    // arrives.
    private val permissionCallback = PermissionCallback()
    // Holds the menu data of the last message whose menu, image viewer or file viewer was opened.
    // Commands such as forward, reply, download, hide, share, setStarred, copy and select read
    // their ids from it. Nothing in this class sets it back to null, so it keeps that message
    // until another one replaces it.
    private var currentMenuData: MessageMenuData? = null


    // Must run before a storage permission request or a viewer launch with IMAGE_PREVIEW or
    // MEDIA_VIEWER can be answered here. Without it, those results never reach permissionCallback
    // or onPreviewResult.
    fun registerActivityResultListeners() {
        // 100 is the request code of the storage permission request
        permissionManager.setResultListener(100, permissionCallback)
        activityForResultDispatcher.registerCallback(MessengerRequestCode.IMAGE_PREVIEW, ::onPreviewResult)
        activityForResultDispatcher.registerCallback(MessengerRequestCode.MEDIA_VIEWER, ::onPreviewResult)
    }

    // Makes the same three registrations as registerActivityResultListeners, with request code 100
    // and the same two viewer codes.
    fun rebindMediaViewerResult() {
        permissionManager.setResultListener(100, permissionCallback)
        activityForResultDispatcher.registerCallback(MessengerRequestCode.IMAGE_PREVIEW, ::onPreviewResult)
        activityForResultDispatcher.registerCallback(MessengerRequestCode.MEDIA_VIEWER, ::onPreviewResult)
    }

    // Both viewer request codes share this handler. A non-OK result, a null intent, a missing
    // server_ref extra or a missing action ends here with no effect, and any other action string
    // is ignored. For example, a RESULT_OK intent with action ACTION_REPLY and a server_ref goes
    // to reply, which then also needs a chat id in currentMenuData.
    private fun onPreviewResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        val serverMessageRef = IntentCompat.getParcelableExtra(data, "server_ref", ServerMessageRef::class.java) ?: return
        val action = data.action ?: return
        when (action) {
            "ACTION_DELETE" -> userActions.deleteMessages(serverMessageRef)
            "ACTION_FORWARD" -> forward(serverMessageRef)
            "ACTION_REPLY" -> reply(serverMessageRef)
            "ACTION_PIN" -> actions.enqueueServerMessageUpdate(chatRequest, serverMessageRef)
        }
    }

    // Wraps the single message in SharingData with SendAction.FORWARD and hands it to the router.
    // chatId is null when no menu data is stored.
    private fun forwardMessage(chatId: String?, messageRef: ServerMessageRef, source: NavigationSource) {
        val sharingData = SharingData(
            source = source,
            action = SendAction.FORWARD,
            chatId = chatId,
            messages = listOf(messageRef)
        )
        router.shareData(sharingData)
    }

    override fun onStickerOpen(packId: String) {
        stickerMenuController.show(packId, null)
    }

    override fun reportMessage(messageRef: LocalMessageRef, isSelected: Boolean) {
        messageMenuHelper.reportMessage(messageRef, isSelected)
    }

    override fun onRetryMessage(messageRef: LocalMessageRef) {
        messageMenuHelper.retryMessage(messageRef)
    }

    override fun onChatRequest(chatRequest: ChatRequest) {
        callMenuDialog.get().show()
    }

    // Builds a ForwardMessageRef from the message's required chat id and timestamp. It passes it
    // as a one-element array to the compose listener's onForward, then shows a short toast with
    // the saved-messages text.
    override fun toggleStarred(messageRef: ServerMessageRef) {
        val starredMessage = ForwardMessageRef()
        starredMessage.chatId = messageRef.requiredChatId
        starredMessage.timestamp = messageRef.timestamp
        sendMessageFacade.onForward(arrayOf(starredMessage))
        Toast.makeText(
            activity,
            R.string.toast_message_add_to_saved,
            Toast.LENGTH_SHORT
        ).show()
    }

    // Stores the menu data before showing the menu, so the command picked later acts on this
    // message. A null sequence gives an empty SpannableStringBuilder instead of a null title.
    override fun onMessageMenuRequested(
        messageMenuData: MessageMenuData,
        sequence: CharSequence?,
        menuDataGlobal: Boolean,
        bottomSheet: Boolean,
        isUnread: Boolean,
        isMuted: Boolean,
        canReply: Boolean,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData?,
        canForward: Boolean,
        canDelete: Boolean
    ) {
        currentMenuData = messageMenuData
        val builder = SpannableStringBuilder()
        if (sequence != null) {
            builder.append(sequence)
        }
        menuController.showMenu(
            this@TimelinePresenter,
            builder,
            messageMenuData.localMessageRef,
            menuDataGlobal,
            bottomSheet,
            isUnread,
            isMuted,
            canReply,
            chatInfo,
            fileViewData,
            canForward,
            canDelete,
            messageMenuData
        )
    }

    // Asks confirmDelete about a count of 1. Only the confirm lambda cancels the local message
    // built from the id; the second lambda does nothing.
    override fun onMessageClick(messageId: String) {
        messageDeleteConfirmation.confirmDelete(1, {
            timelineActions.cancelMessage(LocalMessageRef.ofMessageId(messageId))
        }, {})
    }

    // Reports the open, then opens a timeline for the chat request that BookMigrationRecord
    // derives from the message reference.
    override fun showThread(messageRef: ServerMessageRef) {
        chatReporter.reportThreadOpen(messageRef)
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.Timeline,
                BookMigrationRecord.chatRequestOf(messageRef)
            )
        )
    }

    override fun retry(messageRef: LocalMessageRef) {
        actions.enqueuePendingUpdate(chatRequest, messageRef)
    }

    override fun openMessage(ref: ServerMessageRef) {
        markThreadAsRead(ref)
    }

    fun markThreadAsRead(serverMessage: ServerMessageRef): Nothing {
        error("We can not mark a thread as read from the chat timeline")
    }

    // Copies currentMenuData into a local so the null check and the use see the same value. With
    // no stored menu data, nothing happens after the assertion. The vote is built from an empty
    // choice list with the ResetVote operation type.
    override fun revote() {
        Assertions.checkNotNull(currentMenuData)
        val menuData = currentMenuData
        if (menuData != null) {
            val newVotes = PollMessageVote.fromMenuData(menuData, emptyList(), PollMessageVote.OperationType.ResetVote)
            timelineActions.votePoll(newVotes)
        }
    }

    // A thread header opens the viewer with null actions; other messages get actions built from
    // chatViewConfig. The IMAGE_PREVIEW code routes the viewer's result back to onPreviewResult.
    override fun onImageOpen(sharedView: ImageView, chatId: String, imageInfo: ImageViewerInfo, messageMenuData: MessageMenuData) {
        currentMenuData = messageMenuData
        val actions = if (messageMenuData.isThreadHeader) null else buildImageViewerActions()
        val args = ImageViewerArgs.create(chatId, imageInfo, actions = actions)
        router.openImageViewer(
            NavigationSource.Timeline,
            args,
            sharedView,
            MessengerRequestCode.IMAGE_PREVIEW
        )
    }

    // Follows the same rules as onImageOpen, with the gallery list passed along with the first
    // image.
    override fun onImageGalleryOpen(
        sharedView: ImageView,
        chatId: String,
        initialImage: ImageViewerInfo,
        galleryImages: List<ImageViewerInfo>,
        messageMenuData: MessageMenuData
    ) {
        currentMenuData = messageMenuData
        val actions = if (messageMenuData.isThreadHeader) null else buildImageViewerActions()
        router.openImageViewer(
            NavigationSource.Timeline,
            ImageViewerArgs.create(chatId, initialImage, galleryImages, actions),
            sharedView,
            MessengerRequestCode.IMAGE_PREVIEW
        )
    }

    override fun forward(messageRef: ServerMessageRef) {
        forwardMessage(currentMenuData?.chatId, messageRef, NavigationSource.MenuForward)
    }

    // Without stored menu data, or with no chat id in it, the reply is dropped silently.
    override fun reply(messageRef: ServerMessageRef) {
        val targetChatId = currentMenuData?.chatId
        if (targetChatId != null) {
            inputRequiredActions.replyTo(targetChatId, messageRef)
        }
    }

    override fun onChatOpen(command: String) {
        inputTextController.insertText(command)
    }

    override fun onUrlClick(url: String, guid: String, sourceChatId: String) {
        router.openContactInfo(ContactInfoArguments(NavigationSource.InternalMessageUrl, sourceChatId, guid))
    }

    // The target chat is built from both the chat id and the sender guid. The url's context query
    // parameter, if present, is passed on.
    override fun onUserProfileOpen(url: String, chatId: String, senderGuid: String?) {
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.InternalChatUrl,
                ChatIdMapper.fromIds(chatId, senderGuid),
                context = extractContextParam(url)
            )
        )
    }

    // Opens the private chat that ChatIdMapper derives from the user guid alone, passing on the
    // url's context parameter.
    override fun onDeeplinkOpen(url: String, guid: String) {
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.InternalChatUrl,
                ChatIdMapper.fromUserId(guid),
                context = extractContextParam(url)
            )
        )
    }

    // The delete command runs only from the confirm lambda, after a confirmation for one message
    // is accepted.
    override fun delete(deleteCommand: MessageDeleteCommand, ref: ServerMessageRef) {
        messageDeleteConfirmation.confirmDelete(1, { deleteCommand.execute(ref) }, {})
    }

    // The file name and id come from currentMenuData, not from the caller. The permission is
    // requested only when it is missing and the device runs below Android 11 (API 30). In every
    // other case the file is sent at once. When a request is made, the flag is parked in
    // permissionCallback and the send waits for the result.
    override fun download(downloadFlag: Boolean) {
        Assertions.checkNotNull(currentMenuData)
        val filename = currentMenuData?.filename
        val fileId = currentMenuData?.fileId

        val permission = Permission.WRITE_EXTERNAL_STORAGE
        if (!permissionManager.hasPermission(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissionCallback.setPendingDownload(downloadFlag)
            // Request code 100 matches the listener set during registration, which is how the
            // result reaches permissionCallback.
            permissionManager.requestPermissions(
                PermissionRequest(100, listOf(permission), ArrayList(), 0, null)
            )
        } else {
             sendTextIfValid(chatActions, filename, fileId, downloadFlag)
        }
    }

    override fun openThreadReply(serverMessage: ServerMessageRef) {
        messageMenuHelper.markMessageUnread(serverMessage)
        router.close()
    }

    override fun hide() {
        val messageHistoryId = currentMenuData?.messageHistoryId
        if (!Assertions.isEnabled() && messageHistoryId == null) {
            Assertions.fail("hidden message should have message_history_id")
        }
        // Clears the message flag, passing false, for the stored history id. Without an id nothing
        // changes.
        if (messageHistoryId != null) {
             timelineActions.setMessageFlag(TimeValue(messageHistoryId), false)
        }
    }

    // Parses the string into a Uri and launches the video player with it, the chat id and the
    // timestamp.
    override fun onFileDownload(videoUrl: String, chatId: String, timestamp: Long) {
        videoPlayerController.launch(
            activity,
            UrlVideoPlayerArgs(Uri.parse(videoUrl), chatId, timestamp),
            NavigationSource.Timeline
        )
    }

    override fun share() {
        val messageHistoryId = currentMenuData?.messageHistoryId
        if (messageHistoryId != null) {
            timelineActions.processMessageRef(TimeValue(messageHistoryId))
        }
    }

    // Prefers the host message history id and falls back to the message's own history id. With
    // neither, nothing is updated.
    override fun setStarred(value: Boolean) {
        val refId = currentMenuData?.hostMessageHistoryId ?: currentMenuData?.messageHistoryId
        if (refId != null) {
            timelineActions.updateFields(UpdateFieldsOperation(refId, value, null))
        }
    }

    override fun onUriOpen(uri: Uri) {
        // The return intent is fetched from the provider on every call.
        uriHandler.handleIntent(uri, returnIntentProvider.get())
    }

    // A button with a URL only opens that URL. A button without one sends its text, optional
    // payload data and translated text as a message instead.
    override fun onButtonClick(button: SuggestButton2) {
        val url = button.buttonInfo.url
        if (url != null) {
            router.openUrl(url)
        } else {
            userActions.sendMessageWithParams(button.sendText, button.sendData?.data, button.translatedText)
        }
    }

    override fun openFile(
        ref: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData?,
        messageMenuData: MessageMenuData
    ) {
        // Without file view data there is nothing to open. Otherwise the call takes the same path
        // as a tap on the file.
        if (fileViewData == null) return
        onMessageTap(ref, chatInfo, fileViewData, messageMenuData)
    }

    override fun onReplyOpen(parentMessageRef: ServerMessageRef) {
        // Opens the parent message's chat positioned at that message, passing true as
        // openTimeline's second argument.
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.ThreadTimeline,
                ExistingChat(parentMessageRef.requiredChatId),
                messageRef = parentMessageRef
            ),
            true
        )
    }

    override fun copyLink(link: String) {
        messageMenuHelper.copyInviteLink(link)
    }

    // Three cases are checked in order. A quote from the current chat only scrolls the list to the
    // quoted timestamp. A quote from a group chat opens that chat at the message. Anything else
    // opens the author's contact info, or does nothing when authorGuid is null. For example,
    // currentChatId A with forwardChatId A and timestamp 42 just asks the scroller for item 42.
    override fun onForward(currentChatId: String, forwardChatId: String, authorGuid: String?, timestamp: Long) {
        if (currentChatId == forwardChatId) {
            chatTimelineLogger.reportSource("timeline reply")
            timelinePositionScroller.get().onItemId(timestamp)
            return
        }
        if (ChatNamespaces.isGroupChatId(forwardChatId)) {
            router.openTimeline(
                ChatOpenArguments(
                    NavigationSource.MenuForward,
                    ChatIdMapper.fromChatId(forwardChatId),
                    messageRef = ServerMessageRef(forwardChatId, timestamp)
                )
            )
            return
        }
        if (authorGuid != null) {
            router.openContactInfo(ContactInfoArguments(NavigationSource.AuthorClick, currentChatId, authorGuid))
        }
    }

    override fun onThreadOpen(command: String) {
        userActions.sendTextMessage(command)
    }

    // Logs the same source string as an in-chat quote jump and scrolls to the header's timestamp.
    override fun onDateHeaderClick(timestamp: Long) {
        chatTimelineLogger.reportSource("timeline reply")
        timelinePositionScroller.get().onItemId(timestamp)
    }

    // Updates the translation state of the stored message. With no menu data the assertion reports
    // it, and the null check then makes the call a no-op.
    override fun copy() {
        Assertions.checkNotNull(currentMenuData)
        val messageHistoryId = currentMenuData?.messageHistoryId
        if (messageHistoryId != null) {
            timelineActions.updateTranslationState(TimeValue(messageHistoryId))
        }
    }

    override fun onMessageAction(
        ref: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        menuData: MessageMenuData,
        onStartDownload: () -> Unit
    ) {
        // A file view with no id or no name is ignored before any state changes, so
        // currentMenuData keeps the previous message in that case.
        val fileId = fileViewData.fileId ?: return
        val filename = fileViewData.filename ?: return
        currentMenuData = menuData
        // Thread headers get the default viewer actions instead of ones built from chatViewConfig.
        val actions = if (menuData.isThreadHeader) MediaViewerActions.defaultMessageActions() else buildMediaViewerActions()
        fileClickHandler.open(
            ref,
            chatInfo,
            fileId,
            filename,
            fileViewData.fileExtension,
            fileViewData.fileSource,
            actions,
            {
                // The caller's onStartDownload runs before renameFile is requested.
                onStartDownload()
                chatActions.renameFile(fileId, filename)
            }
        )
    }

    // Same flow as onMessageAction, but the lambda opens the file with menuDataString as its
    // title.
    override fun onMessageEdit(
        ref: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        menuDataString: String?,
        menuData: MessageMenuData
    ) {
        val fileId = fileViewData.fileId ?: return
        val filename = fileViewData.filename ?: return
        currentMenuData = menuData
        val actions = if (menuData.isThreadHeader) MediaViewerActions.defaultMessageActions() else buildMediaViewerActions()
        fileClickHandler.open(
            ref,
            chatInfo,
            fileId,
            filename,
            fileViewData.fileExtension,
            fileViewData.fileSource,
            actions,
            {
                fileOpenHelper.openUriWithTitle(
                    fileId,
                    filename,
                    menuDataString
                )
            }
        )
    }

    // Same flow again, with a lambda that opens the file by id and name.
    override fun onMessageTap(
        ref: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        menuData: MessageMenuData
    ) {
        val fileId = fileViewData.fileId ?: return
        val filename = fileViewData.filename ?: return
        currentMenuData = menuData
        val actions = if (menuData.isThreadHeader) MediaViewerActions.defaultMessageActions() else buildMediaViewerActions()
        fileClickHandler.open(
            ref,
            chatInfo,
            fileId,
            filename,
            fileViewData.fileExtension,
            fileViewData.fileSource,
            actions,
            { fileOpenHelper.openUri(fileId, filename) }
        )
    }

    override fun onChatClosed(chatRequest: ChatRequest) {
        startVeldeLinMenuDialog.get().show()
    }

    override fun pin(messageRef: ServerMessageRef) {
        messageMenuHelper.deleteMessage(messageRef)
    }

    // Works like showThread, but reports a reply and asks the opened timeline to show the
    // keyboard.
    override fun threadReply(messageRef: ServerMessageRef) {
        chatReporter.reportThreadReply(messageRef)
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.Timeline,
                BookMigrationRecord.chatRequestOf(messageRef),
                openKeyboard = true
            )
        )
    }

    override fun onChatShare(chatId: String) {
        router.openChatInfo(ChatInfoArguments(NavigationSource.ChatInfo, chatId, null))
    }

    // Reports the thread's reply count, unread and subscription state, then opens the thread by
    // id.
    override fun onThreadOpened(threadId: String, repliesCount: Int, hasUnread: Boolean, isSubscribed: Boolean) {
        chatReporter.reportThreadOpenById(threadId, repliesCount, hasUnread, isSubscribed)
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.Timeline,
                ThreadChat(threadId)
            )
        )
    }

    override fun cancel(messageRef: LocalMessageRef) {
        messageMenuHelper.copyMessage(messageRef)
    }

    override fun edit(messageRef: ServerMessageRef) {
        editController.startEdit(messageRef)
    }

    override fun onMentionClick(guid: String) {
        router.openContactInfo(ContactInfoArguments(NavigationSource.InternalMessageUrl, null, guid))
    }

    // When the message is in the current chat, the list only scrolls to its timestamp. Otherwise
    // the chat built from its required chat id and the sender guid opens at that message, with the
    // url's context parameter.
    override fun onCallStart(url: String, senderGuid: String?, messageRef: ServerMessageRef, currentChatId: String) {
        val requiredChatId = messageRef.requiredChatId
        if (currentChatId == requiredChatId) {
            timelinePositionScroller.get().onItemId(messageRef.timestamp)
            return
        }
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.InternalMessageUrl,
                ChatIdMapper.fromIds(requiredChatId, senderGuid),
                messageRef = messageRef,
                context = extractContextParam(url)
            )
        )
    }

    override fun onMeetingStart(chatRequest: ChatRequest, duration: Long?, meetingId: String, status: Int, isVideo: Boolean) {
        // Opens call feedback with the third argument fixed to null and the fourth to true.
        router.openCallFeedback(MessengerCallFeedbackArguments(chatRequest, duration, null, true, meetingId, status, isVideo))
    }

    // Only the second flag varies, taken from chatViewConfig.showInput; the other three are always
    // true.
    private fun buildImageViewerActions(): ImageViewerMessageActions {
        return ImageViewerMessageActions(true, chatViewConfig.showInput, true, true)
    }

    // Mirrors buildImageViewerActions for the media viewer.
    private fun buildMediaViewerActions(): MediaViewerMessageActions {
        return MediaViewerMessageActions(true, chatViewConfig.showInput, true, true)
    }

    override fun block(authorId: String) {
        // The dialog gets a callback that returns to the chat list with the MenuBlock source;
        // showBlockUserDialog decides when it runs.
        messageMenuHelper.showBlockUserDialog(authorId) {
            router.openChatListScreen(ChatInfoRouteParams(NavigationSource.MenuBlock))
        }
    }

    // Handles the result of request code 100. It reads the file name and id from currentMenuData
    // when the result arrives, not when the request was made. A menu opened in between therefore
    // changes which file is sent.
    private inner class PermissionCallback : (PermissionRequestResult) -> Unit {
        /**
         * Set by download() before each request and never reset here, so the last value stays
         * until the next download().
         */
        private var pendingDownload = false

        fun setPendingDownload(value: Boolean) {
            pendingDownload = value
        }

        override fun invoke(result: PermissionRequestResult) {
            val fileId = currentMenuData?.fileId
            val filename = currentMenuData?.filename

            // A grant sends the file. A denial that lists the storage permission as blocked shows
            // a settings prompt. Any other denial does nothing.
            if (result.isGranted) {
                sendTextIfValid(chatActions, filename, fileId, pendingDownload)
            } else if (Permission.WRITE_EXTERNAL_STORAGE in result.blockedPermissions) {
                permissionManager.showSettingsPrompt(
                    R.string.disk_permission_blocked_message
                )
            }
        }
    }

    // Passes the stored ids to the selection state. A missing internal id becomes 0L, and the
    // other values may be null.
    override fun select() {
        Assertions.checkNotNull(currentMenuData)
        selectionState.get().select(
            currentMenuData?.internalId ?: 0L,
            currentMenuData?.messageHistoryId,
            currentMenuData?.hostMessageHistoryId,
            currentMenuData?.localMessageRef
        )
    }

    // Sends only when an id is present and the name is not blank. For example, fileId f1 with
    // filename "doc.pdf" is sent, while the same id with filename "  " is not.
    private fun sendTextIfValid(actions: ChatRequestActions, filename: String?, fileId: String?, downloadFlag: Boolean) {
        if (fileId != null && filename != null && filename.isNotBlank()) {
            actions.sendFile(filename, fileId, downloadFlag)
        }
    }

    // Returns the context query parameter, or null when it is absent. Android's getQueryParameter
    // throws for non-hierarchical URIs, and that exception also becomes null. For example, a
    // string whose query is context=abc yields abc.
    private fun extractContextParam(s: String): String? {
        val parsed = Uri.parse(s)
        return try {
            parsed.getQueryParameter("context")
        } catch (e: Exception) {
            null
        }
    }

    companion object
}
