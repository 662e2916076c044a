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
import app.chat.timeline.SuggestButton2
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
import chatdetails.ChatDetailsArguments
import chatscreen.ChatCallMenuDialog
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.f_2
import com.yandex.alicekit.core.permissions.g_2
import com.yandex.alicekit.core.permissions.i_2
import com.yandex.alicekit.core.permissions.j_2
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
import selection.MessageSelectionModel
import chat.messageops.UpdateFieldsOperation
import video.player.VideoPlayerPlugin2
import assertions.Assertions
import app.attachments3.MediaViewerActions
import mentions.InputTextController

internal class TimelinePresenter @Inject constructor(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val menuController: MessageMenuController,
    private val messageDeleteConfirmation: MessageMenu,
    private val timelineActions: TimelineMessageActions,
    private val messageSelectionModel: dagger.Lazy<MessageSelectionModel>,
    private val userActions: TimelineActions,
    private val timelinePositionScroller: dagger.Lazy<ChatItemListener>,
    private val uriHandler: IntentHandler,
    private val chatActions: ChatRequestActions,
    private val stickerMenuController: StickerMenuController,
    private val permissionManager: f_2,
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

    private val permissionCallback = PermissionCallback()
    private var currentMenuData: MessageMenuData? = null


    // Registers the storage permission callback under code 100 and routes both the image preview
    // and media viewer results to onPreviewResult.
    fun registerActivityResultListeners() {
        // 100 is the request code of the storage permission request
        permissionManager.t(100, permissionCallback)
        activityForResultDispatcher.registerCallback(MessengerRequestCode.IMAGE_PREVIEW, ::onPreviewResult)
        activityForResultDispatcher.registerCallback(MessengerRequestCode.MEDIA_VIEWER, ::onPreviewResult)
    }

    // Rebinds the same request codes used at registration so results for requests already in
    // flight are still delivered.
    fun rebindMediaViewerResult() {
        permissionManager.r(100)
        activityForResultDispatcher.registerRequest(MessengerRequestCode.IMAGE_PREVIEW)
        activityForResultDispatcher.registerCallback(MessengerRequestCode.MEDIA_VIEWER, ::onPreviewResult)
    }

    // Ignores anything but RESULT_OK with a non-null intent; the viewer reports its chosen action
    // through the intent action string and the message through the "server_ref" extra.
    private fun onPreviewResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        // Without a server message reference no action can be applied, so a result missing the
        // extra is dropped silently.
        val serverMessageRef = IntentCompat.getParcelableExtra(data, "server_ref", ServerMessageRef::class.java) ?: return
        val action = data.action ?: return
        // Unknown action strings fall through the when and do nothing.
        when (action) {
            "ACTION_DELETE" -> userActions.deleteMessages(serverMessageRef)
            "ACTION_FORWARD" -> forwardMessageAction(serverMessageRef)
            "ACTION_REPLY" -> replyToMessage(serverMessageRef)
            "ACTION_PIN" -> actions.enqueueServerMessageUpdate(chatRequest, serverMessageRef)
        }
    }

    private fun forwardMessage(chatId: String?, messageRef: ServerMessageRef, source: NavigationSource) {
        val sharingData = SharingData(
            source = source,
            action = SendAction.FORWARD,
            chatId = chatId,
            messages = listOf(messageRef)
        )
        router.shareData(sharingData)
    }

    override fun onMention(packId: String) {
        stickerMenuController.show(packId, null)
    }

    override fun setMessageSelected(messageRef: LocalMessageRef, isSelected: Boolean) {
        messageMenuHelper.reportMessage(messageRef, isSelected)
    }

    override fun onMessageSelectionClicked(messageRef: LocalMessageRef) {
        messageMenuHelper.retryMessage(messageRef)
    }

    override fun onLongTapMessage(chatRequest: ChatRequest) {
        callMenuDialog.get().show()
    }

    override fun of(messageRef: ServerMessageRef) {
        // Only chat id and timestamp are copied into the forward reference; the forwarded message
        // is added to saved messages, then a short toast confirms it.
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

    override fun apply(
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
        // Stored so later menu actions (forward, reply, poll reset, translation) work on the
        // message whose menu is shown.
        currentMenuData = messageMenuData
        val builder = SpannableStringBuilder()
        // A null text yields an empty builder, so the menu always gets non-null text.
        if (sequence != null) {
            builder.append(sequence)
        }
        menuController.show(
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

    override fun list(messageId: String) {
        // The argument 1 is passed as the count of messages to confirm; cancellation runs only if
        // the user confirms.
        messageDeleteConfirmation.show(1, {
            timelineActions.cancelMessage(LocalMessageRef.fromMessageId(messageId))
        })
    }

    override fun contact(messageRef: ServerMessageRef) {
        chatReporter.reportThreadOpen(messageRef)
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.Timeline,
                BookMigrationRecord.chatRequestOf(messageRef)
            )
        )
    }

    override fun showRetry(messageRef: LocalMessageRef) {
        actions.enqueuePendingUpdate(chatRequest, messageRef)
    }

    override fun share(ref: ServerMessageRef) {
        markThreadAsRead(ref)
    }

    // Return type Nothing: the call always throws, so share never returns normally.
    fun markThreadAsRead(serverMessage: ServerMessageRef): Nothing {
        error("We can not mark a thread as read from the chat timeline")
    }

    override fun hide() {
        // The assertion reports a missing menu, but the null check below still guards the call so
        // release builds skip the reset instead of crashing.
        Assertions.checkNotNull(currentMenuData)
        val menuData = currentMenuData
        if (menuData != null) {
            // Builds a vote with an empty choice list and ResetVote, which clears the user's vote
            // on the poll in the current menu.
            val newVotes = PollMessageVote.fromMenuData(menuData, emptyList(), PollMessageVote.OperationType.ResetVote)
            timelineActions.votePoll(newVotes)
        }
    }

    override fun onPhotoClick(sharedView: ImageView, chatId: String, imageInfo: ImageViewerInfo, messageMenuData: MessageMenuData) {
        currentMenuData = messageMenuData
        // Thread header messages open the viewer with no actions, so delete, forward, reply and
        // pin are not offered there.
        val actions = if (messageMenuData.isThreadHeader) null else buildImageViewerActions()
        val args = ImageViewerArgs.create(chatId, imageInfo, actions = actions)
        router.openImageViewer(
            NavigationSource.Timeline,
            args,
            sharedView,
            MessengerRequestCode.IMAGE_PREVIEW
        )
    }

    override fun onPhotoLongClick(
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

    override fun forwardMessageAction(messageRef: ServerMessageRef) {
        // If no menu is shown the chat id is null and sharing proceeds without a source chat.
        forwardMessage(currentMenuData?.chatId, messageRef, NavigationSource.Forward)
    }

    override fun replyToMessage(messageRef: ServerMessageRef) {
        val targetChatId = currentMenuData?.chatId
        // Without stored menu data the reply is silently skipped.
        if (targetChatId != null) {
            inputRequiredActions.replyTo(targetChatId, messageRef)
        }
    }

    override fun showMessageContextMenu(command: String) {
        inputTextController.insertText(command)
    }

    override fun openContact(url: String, guid: String, sourceChatId: String) {
        router.openContactInfo(ContactInfoArguments(NavigationSource.InternalMessageUrl, sourceChatId, guid))
    }

    override fun onUserProfileOpen(url: String, chatId: String, senderGuid: String?) {
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.InternalChatUrl,
                ChatIdMapper.fromIds(chatId, senderGuid),
                context = extractContextParam(url)
            )
        )
    }

    override fun onDeeplinkOpen(url: String, guid: String) {
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.InternalChatUrl,
                ChatIdMapper.fromGuid(guid),
                context = extractContextParam(url)
            )
        )
    }

    override fun onDeleteMessage(deleteCommand: MessageDeleteCommand, ref: ServerMessageRef) {
        messageDeleteConfirmation.show(1, { deleteCommand.execute(ref) })
    }

    override fun formatContact(downloadFlag: Boolean) {
        Assertions.checkNotNull(currentMenuData)
        val filename = currentMenuData?.filename
        val fileId = currentMenuData?.fileId

        val permission = Permission.WRITE_EXTERNAL_STORAGE
        // The runtime storage request is made only below API level 30 (R) when the permission is
        // not yet held; from R onward the file is sent directly without asking.
        if (!permissionManager.k(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // The flag is stored on the callback because the permission result arrives later,
            // through the listener registered for request code 100.
            permissionCallback.setPendingDownload(downloadFlag)
            // Request code 100 must match the one registered in registerActivityResultListeners,
            // or the result never reaches permissionCallback.
            permissionManager.s(
                g_2(100, listOf(permission), ArrayList(), 0, null)
            )
        } else {
             // Filename and fileId are read from currentMenuData before the branch; on the
             // permission path they are read again when the result arrives, so the menu data must
             // still be current then.
             sendTextIfValid(chatActions, filename, fileId, downloadFlag)
        }
    }

    override fun onServerMessageSelected(serverMessage: ServerMessageRef) {
        messageMenuHelper.selectServerMessage(serverMessage)
        router.close()
    }

    override fun openInSaved() {
        val messageHistoryId = currentMenuData?.messageHistoryId
        // The failure is raised only when assertions are not enabled and the id is missing; the
        // null check below keeps the flag update from running without an id.
        if (!Assertions.isEnabled() && messageHistoryId == null) {
            Assertions.fail("hidden message should have message_history_id")
        }
        if (messageHistoryId != null) {
             timelineActions.setMessageFlag(TimeValue(messageHistoryId), false)
        }
    }

    override fun onThrowable(videoUrl: String, chatId: String, timestamp: Long) {
        videoPlayerController.launch(
            activity,
            UrlVideoPlayerArgs(Uri.parse(videoUrl), chatId, timestamp),
            NavigationSource.Timeline
        )
    }

    override fun restoreMessage() {
        val messageHistoryId = currentMenuData?.messageHistoryId
        if (messageHistoryId != null) {
            timelineActions.restoreMessage(TimeValue(messageHistoryId))
        }
    }

    override fun onUpdateFields(value: Boolean) {
        // The host message history id takes precedence; the message's own history id is the
        // fallback. If both are null nothing is updated.
        val refId = currentMenuData?.hostMessageHistoryId ?: currentMenuData?.messageHistoryId
        if (refId != null) {
            timelineActions.updateFields(UpdateFieldsOperation(refId, value, null))
        }
    }

    override fun openLink(uri: Uri) {
        uriHandler.handleIntent(uri, returnIntentProvider.get())
    }

    override fun onSuggestButtonClick(button: SuggestButton2) {
        val url = button.buttonInfo.url
        if (url != null) {
            router.openUrl(url)
        } else {
            userActions.sendSuggest(button.sendText, button.sendData, button.translatedText)
        }
    }

    override fun onFileMessageClick(
        ref: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData?,
        messageMenuData: MessageMenuData
    ) {
        // A file message without view data is ignored; otherwise handling is the same as a link
        // click.
        if (fileViewData == null) return
        onLinkClick(ref, chatInfo, fileViewData, messageMenuData)
    }

    override fun openParentMessage(parentMessageRef: ServerMessageRef) {
        // The extra true argument is passed to openTimeline for the parent message route only.
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.ThreadParent,
                ExistingChat(parentMessageRef.requiredChatId),
                messageRef = parentMessageRef
            ),
            true
        )
    }

    override fun openMessageLink(link: String) {
        messageMenuHelper.handleLink(link)
    }

    override fun onForwardedMessageClick(currentChatId: String, forwardChatId: String, authorGuid: String?, timestamp: Long) {
        // A forward from the current chat only scrolls to the timestamp; a public source chat
        // opens at that message; otherwise the author's contact is shown, and with no author guid
        // nothing happens.
        if (currentChatId == forwardChatId) {
            chatTimelineLogger.reportSource("timeline reply")
            timelinePositionScroller.get().onItemId(timestamp)
            return
        }
        if (ChatNamespaces.isPublic(forwardChatId)) {
            router.openTimeline(
                ChatOpenArguments(
                    NavigationSource.Forward,
                    ChatIdMapper.fromChatId(forwardChatId),
                    messageRef = ServerMessageRef(forwardChatId, timestamp)
                )
            )
            return
        }
        if (authorGuid != null) {
            router.openContactInfo(ContactInfoArguments(NavigationSource.ForwardAuthor, currentChatId, authorGuid))
        }
    }

    override fun onBotCommand(command: String) {
        userActions.sendCommand(command)
    }

    override fun scrollToMessage(timestamp: Long) {
        chatTimelineLogger.reportSource("timeline reply")
        timelinePositionScroller.get().onItemId(timestamp)
    }

    override fun onTranslation() {
        Assertions.checkNotNull(currentMenuData)
        val messageHistoryId = currentMenuData?.messageHistoryId
        if (messageHistoryId != null) {
            timelineActions.updateTranslationState(TimeValue(messageHistoryId))
        }
    }

    override fun onPollClick(
        ref: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        menuData: MessageMenuData,
        onStartDownload: () -> Unit
    ) {
        // Files without an id or a name are ignored before currentMenuData is replaced, so the
        // previous menu data is kept in that case.
        val fileId = fileViewData.fileId ?: return
        val filename = fileViewData.filename ?: return
        currentMenuData = menuData
        // Thread headers get an empty action set; other messages get the standard set, with
        // input-dependent actions following chatViewConfig.showInput.
        val actions = if (menuData.isThreadHeader) MediaViewerActions.empty() else buildMediaViewerActions()
        fileClickHandler.open(
            ref,
            chatInfo,
            fileId,
            filename,
            fileViewData.fileExtension,
            fileViewData.fileSource,
            actions,
            {
                // The download start callback runs before the rename request is issued.
                onStartDownload()
                chatActions.renameFile(fileId, filename)
            }
        )
    }

    override fun onEditClick(
        ref: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        menuDataString: String?,
        menuData: MessageMenuData
    ) {
        val fileId = fileViewData.fileId ?: return
        val filename = fileViewData.filename ?: return
        currentMenuData = menuData
        val actions = if (menuData.isThreadHeader) MediaViewerActions.empty() else buildMediaViewerActions()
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

    override fun onLinkClick(
        ref: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        menuData: MessageMenuData
    ) {
        val fileId = fileViewData.fileId ?: return
        val filename = fileViewData.filename ?: return
        currentMenuData = menuData
        val actions = if (menuData.isThreadHeader) MediaViewerActions.empty() else buildMediaViewerActions()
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

    override fun onStartMeeting(chatRequest: ChatRequest) {
        startVeldeLinMenuDialog.get().show()
    }

    override fun openMessageDetails(messageRef: ServerMessageRef) {
        messageMenuHelper.showMessageDetails(messageRef)
    }

    override fun onReplyInThread(messageRef: ServerMessageRef) {
        chatReporter.reportThreadReply(messageRef)
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.Timeline,
                BookMigrationRecord.chatRequestOf(messageRef),
                openKeyboard = true
            )
        )
    }

    override fun openChatDetails(chatId: String) {
        router.openChatDetails(ChatDetailsArguments(NavigationSource.ChatDetails, chatId))
    }

    override fun openThread(threadId: String, repliesCount: Int, hasUnread: Boolean, isSubscribed: Boolean) {
        chatReporter.reportThreadOpenById(threadId, repliesCount, hasUnread, isSubscribed)
        router.openTimeline(
            ChatOpenArguments(
                NavigationSource.Timeline,
                ThreadChat(threadId)
            )
        )
    }

    override fun showLocalMessageMenu(messageRef: LocalMessageRef) {
        messageMenuHelper.showLocalMessageMenu(messageRef)
    }

    override fun onEditMessage(messageRef: ServerMessageRef) {
        editController.startEdit(messageRef)
    }

    override fun openContactByGuid(guid: String) {
        router.openContactInfo(ContactInfoArguments(NavigationSource.InternalMessageUrl, null, guid))
    }

    override fun onMessageLinkOpen(url: String, senderGuid: String?, messageRef: ServerMessageRef, currentChatId: String) {
        val requiredChatId = messageRef.requiredChatId
        // A link into the chat already shown scrolls in place rather than opening the same
        // timeline again.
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

    override fun onCallFeedback(chatRequest: ChatRequest, duration: Long?, meetingId: String, status: Int, isVideo: Boolean) {
        router.openCallFeedback(MessengerCallFeedbackArguments(chatRequest, duration, null, true, meetingId, status, isVideo))
    }

    private fun buildImageViewerActions(): ImageViewerMessageActions {
        return ImageViewerMessageActions(true, chatViewConfig.showInput, true, true)
    }

    private fun buildMediaViewerActions(): MediaViewerMessageActions {
        return MediaViewerMessageActions(true, chatViewConfig.showInput, true, true)
    }

    override fun onBlockUser(authorId: String) {
        // The chat info screen opens only from the dialog callback, after the block dialog
        // completes.
        messageMenuHelper.showBlockUserDialog(authorId) {
            router.openChatInfo(ChatInfoRouteParams(NavigationSource.MenuBlock))
        }
    }

    private inner class PermissionCallback : i_2 {
        private var pendingDownload = false

        fun setPendingDownload(value: Boolean) {
            pendingDownload = value
        }

        /**
         * Reads fileId and filename from currentMenuData at result time, not at request time;
         * another menu opened in between would change which file is sent.
         */
        override fun a(result: j_2) {
            val fileId = currentMenuData?.fileId
            val filename = currentMenuData?.filename

            // On grant the download resumes with the flag stored by setPendingDownload; on a block
            // for WRITE_EXTERNAL_STORAGE a dialog with settings and cancel buttons is shown
            // instead; any other denial does nothing.
            if (result.a()) {
                sendTextIfValid(chatActions, filename, fileId, pendingDownload)
            } else if (result.c(Permission.WRITE_EXTERNAL_STORAGE)) {
                permissionManager.w(
                    R.string.disk_permission_blocked_message,
                    R.string.button_settings,
                    R.string.button_cancel
                )
            }
        }
    }

    override fun onLongTapThread() {
        Assertions.checkNotNull(currentMenuData)
        messageSelectionModel.get().select(
            MessageSelectionModel.SelectionItem(
                currentMenuData?.internalId ?: 0L,
                currentMenuData?.messageHistoryId,
                currentMenuData?.hostMessageHistoryId,
                currentMenuData?.localMessageRef
            )
        )
    }

    // Sends only when both values are present and the filename has a non-whitespace character; for
    // example a filename of "  " sends nothing.
    private fun sendTextIfValid(actions: ChatRequestActions, filename: String?, fileId: String?, downloadFlag: Boolean) {
        if (fileId != null && filename != null && filename.isNotBlank()) {
            actions.sendFile(filename, fileId, downloadFlag)
        }
    }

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
