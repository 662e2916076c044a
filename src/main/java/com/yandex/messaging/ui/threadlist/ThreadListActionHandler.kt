/*
 * Turns taps, clicks and menu choices on thread list messages into screen changes through Router,
 * queued ChatActions operations, toasts or calls into helper controllers. The outer class answers
 * MessageActionsListener events directly. onMessageMenuRequested builds a MessageMenuListener
 * bound to one message's MessageMenuData and hands it to MessageMenuController, which calls back
 * into it for menu choices. Each listener derives one ExistingChat from that data and sends its
 * queued operations there. File events go through MediaViewerLauncher with a lambda for the file
 * action. Messages flagged as thread headers get the default or no message actions in the media
 * and image viewers.
 */
package com.yandex.messaging.ui.threadlist

import app.activity.MediaViewerLauncher
import app.attachments3.MediaViewerActions
import app.chat.requests2.ChatRequestActions
import chatactions.MessageDeleteCommand as DeleteCommand
import app.input.MessageComposeListener
import app.navigation3.IntentProvider
import app.navigation3.Router
import actions.IntentHandler
import assertions.Assertions
import chatinfo.ContactInfoArguments
import chatlist.ChatInfoRouteParams
import chat.messageops.UpdateFieldsOperation
import starred.StarredListArguments
import video.player.VideoPlayerPlugin2

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.Toast

import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionCallback
import com.yandex.alicekit.core.permissions.PermissionRequest
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.alicekit.core.permissions.PermissionResult
import com.yandex.messaging.R
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.activity.ActivityRequestHandler
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.internal.BookMigrationRecord
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.ThreadChat
import com.yandex.messaging.internal.TimeValue
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.view.messagemenu.MessageMenuController
import com.yandex.messaging.internal.view.timeline.ChatLinkOpener
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import com.yandex.messaging.internal.view.timeline.FileViewData
import com.yandex.messaging.internal.view.timeline.MessageActionsController
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import com.yandex.messaging.mediaviewer.MediaViewerMessageActions
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yandex.messaging.ui.imageviewer.ImageViewerMessageActions
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import com.yandex.messaging.ui.timeline.MessageMenuData
import com.yandex.messaging.video.UrlVideoPlayerArgs

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * Holds no mutable state of its own apart from what each MessageMenuListener keeps, so one
 * instance can serve every row and menu of the thread list.
 */
internal class ThreadListActionHandler @Inject constructor(
    private val activity: Activity,
    private val menuController: MessageMenuController,
    private val actions: ChatActions,
    private val uriHandler: IntentHandler,
    private val permissionManager: PermissionRequester,
    private val fileOpenHelper: ChatLinkOpener,
    private val messageMenuHelper: MessageActionsController,
    private val chatViewConfig: ChatViewConfig,
    private val router: Router,
    private val returnIntentProvider: IntentProvider,
    private val activityForResultDispatcher: ActivityRequestHandler,
    private val videoPlayerController: VideoPlayerPlugin2,
    private val threadListReporter: ThreadListReporter,
    private val sendMessageFacade: MessageComposeListener,
    private val fileClickHandler: MediaViewerLauncher,
    private val chatActions: ChatRequestActions
) : MessageActionsListener {

    /**
     * Kept strongly here because the chat actions only hold it through a weak reference.
     */
    private val chatSourceFailCallback: (Boolean) -> Unit = { isUserMissing ->
        if (isUserMissing) {
            // isUserMissing picks between the two failure toasts: true shows mark_unread_fail,
            // false shows the server error text.
            Toast.makeText(
                activity,
                R.string.mark_unread_fail,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                activity,
                R.string.mark_unread_fail_server_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onMessageMenuRequested(
        messageMenuData: MessageMenuData,
        messageBody: CharSequence?,
        showReply: Boolean,
        showForward: Boolean,
        showPinMessage: Boolean,
        showDeleteDialog: Boolean,
        showReport: Boolean,
        actionsConstraints: ChatInfo?,
        fileViewData: FileViewData?,
        showEdit: Boolean,
        isEditButtonClicked: Boolean
    ) {
        // A null body gives an empty builder, so the menu always receives non-null text; otherwise
        // the body is copied in, keeping any spans it carries.
        val spannableStringBuilder = SpannableStringBuilder()
        messageBody?.let {
            spannableStringBuilder.append(it)
        }
        // A new MessageMenuListener is made for every menu shown, so the menu's callbacks act on
        // this message's data and chat and not on those of an earlier menu.
        menuController.show(
            MessageMenuListener(messageMenuData),
            spannableStringBuilder,
            messageMenuData.localMessageRef,
            showReply,
            showForward,
            showPinMessage,
            showDeleteDialog,
            showReport,
            actionsConstraints,
            fileViewData,
            showEdit,
            isEditButtonClicked,
            messageMenuData
        )
    }

    /**
     * Only the second argument varies, taken from chatViewConfig.forwardsEnabled; the other three
     * are always true.
     */
    private fun createMediaViewerActions() = MediaViewerMessageActions(
        true,
        chatViewConfig.forwardsEnabled,
        true,
        true
    )

    /**
     * Built the same way as the media viewer set: chatViewConfig.forwardsEnabled goes in second
     * place and the rest are always true.
     */
    private fun createImageViewerActions() = ImageViewerMessageActions(
        true,
        chatViewConfig.forwardsEnabled,
        true,
        true
    )

    override fun onFileDownload(videoUrl: String, chatId: String, timestamp: Long) {
        // The string is parsed into a Uri and sent, with the chat id and timestamp, to the video
        // player under the ThreadList navigation source.
        videoPlayerController.launch(
            activity,
            UrlVideoPlayerArgs(
                Uri.parse(videoUrl),
                chatId,
                timestamp
            ),
            analytics.NavigationSource.ThreadList
        )
    }

    override fun onDeeplinkOpen(url: String, guid: String) {
        // The guid is mapped to a chat target by ChatIdMapper.mapGuid, and any context query value
        // in the url goes along.
        router.openTimeline(
            ChatOpenArguments(
                analytics.NavigationSource.InternalChatUrl,
                ChatIdMapper.mapGuid(guid),
                context = extractContextParam(url)
            )
        )
    }

    /**
     * Does nothing here; command clicks are dropped.
     */
    override fun onCommandClick(command: String) {
    }

    override fun onDateHeaderClick(timestamp: Long) {
    }

    override fun onMessageTap(
        ref: LocalMessageRef?,
        actionsConstraints: ChatInfo?,
        fileViewData: FileViewData,
        menuData: MessageMenuData
    ) {
        // Both fileId and filename must be present; if either is null the tap does nothing.
        if (fileViewData.fileId != null && fileViewData.filename != null) {
            // The last argument picks the actions: thread headers get
            // MediaViewerActions.defaultMessageActions(), any other message gets the set from
            // createMediaViewerActions().
            fileClickHandler.open(
                ref,
                actionsConstraints,
                fileViewData.fileId,
                fileViewData.filename,
                fileViewData.fileExtension,
                fileViewData.fileSource,
                if (menuData.isThreadHeader) MediaViewerActions.defaultMessageActions() else createMediaViewerActions()
            ) {
                // This lambda is given to the launcher; it opens the file by id and name through
                // ChatLinkOpener.
                fileOpenHelper.openFile(
                    fileViewData.fileId,
                    fileViewData.filename
                )
            }
        }
    }

    override fun onCommandSend(command: String) {
    }

    override fun onMessageEdit(
        ref: LocalMessageRef?,
        actionsConstraints: ChatInfo?,
        fileViewData: FileViewData,
        filenameString: String?,
        menuData: MessageMenuData
    ) {
        // Same null check and action choice as onMessageTap; the difference is the lambda, which
        // also passes filenameString as a title.
        if (fileViewData.fileId != null && fileViewData.filename != null) {
            fileClickHandler.open(
                ref,
                actionsConstraints,
                fileViewData.fileId,
                fileViewData.filename,
                fileViewData.fileExtension,
                fileViewData.fileSource,
                if (menuData.isThreadHeader) MediaViewerActions.defaultMessageActions() else createMediaViewerActions()
            ) {
                // filenameString may be null; it is passed on unchanged.
                fileOpenHelper.openUriWithTitle(
                    fileViewData.fileId,
                    fileViewData.filename,
                    filenameString
                )
            }
        }
    }

    override fun onStickerOpen(packId: String) {
    }

    override fun onMessageAction(
        ref: LocalMessageRef?,
        actionsConstraints: ChatInfo?,
        fileViewData: FileViewData,
        menuData: MessageMenuData,
        onStartDownload: () -> Unit
    ) {
        // With fileId or filename missing, no launch happens and onStartDownload is never called.
        if (fileViewData.fileId != null && fileViewData.filename != null) {
            fileClickHandler.open(
                ref,
                actionsConstraints,
                fileViewData.fileId,
                fileViewData.filename,
                fileViewData.fileExtension,
                fileViewData.fileSource,
                if (menuData.isThreadHeader) MediaViewerActions.defaultMessageActions() else createMediaViewerActions()
            ) {
                // onStartDownload runs before the renameFile request, so the caller's callback
                // happens before the request is made.
                onStartDownload()
                chatActions.renameFile(
                    fileViewData.fileId,
                    fileViewData.filename
                )
            }
        }
    }

    override fun onUrlClick(url: String, guid: String, sourceChatId: String) {
        // The url argument is not used; the contact screen opens for guid, scoped to sourceChatId.
        router.openContactInfo(
            ContactInfoArguments(
                analytics.NavigationSource.InternalMessageUrl,
                sourceChatId,
                guid
            )
        )
    }

    override fun onMentionClick(guid: String) {
        // Unlike onUrlClick, no chat id is passed, so the contact info opens without a source
        // chat.
        router.openContactInfo(
            ContactInfoArguments(
                analytics.NavigationSource.InternalMessageUrl,
                null,
                guid
            )
        )
    }

    override fun onUserProfileOpen(url: String, chatId: String, profileId: String?) {
        // The target comes from the chat id together with the optional profileId.
        router.openTimeline(
            ChatOpenArguments(
                analytics.NavigationSource.InternalChatUrl,
                ChatIdMapper.mapChatIdWithProfile(chatId, profileId),
                context = extractContextParam(url)
            )
        )
    }

    override fun onImageOpen(
        sharedView: ImageView,
        chatId: String,
        imageInfo: ImageViewerInfo,
        messageMenuData: MessageMenuData
    ) {
        // Thread headers get null actions, so the viewer is built without a message action set;
        // other messages get createImageViewerActions().
        val args = ImageViewerArgs.factory.create(
            chatId,
            imageInfo,
            actions = if (messageMenuData.isThreadHeader) null else createImageViewerActions()
        )
        router.openImageViewer(
            analytics.NavigationSource.ThreadList,
            args,
            sharedView,
            MessengerRequestCode.IMAGE_PREVIEW
        )
    }

    /**
     * The target chat comes from messageRef.requiredChatId, not from currentChatId. The ref and
     * the url's context value are passed on to the timeline.
     */
    override fun onCallStart(
        url: String,
        profileId: String?,
        messageRef: ServerMessageRef,
        currentChatId: String
    ) {
        router.openTimeline(
            ChatOpenArguments(
                analytics.NavigationSource.InternalMessageUrl,
                ChatIdMapper.mapChatIdWithProfile(messageRef.requiredChatId, profileId),
                messageRef = messageRef,
                context = extractContextParam(url)
            )
        )
    }

    override fun onThreadOpened(
        threadId: String,
        position: Int,
        wasLoadedFromServer: Boolean,
        wasCreated: Boolean
    ) {
        // Reporting comes before navigation, so the thread open is reported even though the screen
        // then changes.
        threadListReporter.reportThreadOpened(threadId)
        router.openTimeline(ChatOpenArguments(analytics.NavigationSource.Timeline, ThreadChat(threadId)))
    }

    override fun onImageGalleryOpen(
        sharedView: ImageView,
        chatId: String,
        initialImage: ImageViewerInfo,
        galleryImages: List<ImageViewerInfo>,
        messageMenuData: MessageMenuData
    ) {
        // Arguments are passed by position here, unlike onImageOpen; the action rule for thread
        // headers is the same.
        val args = ImageViewerArgs.factory.create(
            chatId,
            initialImage,
            galleryImages,
            if (messageMenuData.isThreadHeader) null else createImageViewerActions()
        )
        router.openImageViewer(
            analytics.NavigationSource.ThreadList,
            args,
            sharedView,
            MessengerRequestCode.IMAGE_PREVIEW
        )
    }

    override fun onUriOpen(uri: Uri) {
        // The return intent is fetched from the provider on every call and not cached.
        uriHandler.handleIntent(uri, returnIntentProvider.get())
    }

    override fun onReplyOpen(parentMessageRef: ServerMessageRef) {
        // Opens the parent message's chat with parentMessageRef passed in the arguments, and the
        // extra true flag goes to openTimeline.
        router.openTimeline(
            ChatOpenArguments(
                analytics.NavigationSource.ThreadList,
                ExistingChat(parentMessageRef.requiredChatId),
                messageRef = parentMessageRef
            ),
            true
        )
    }

    override fun onChatShare(chatId: String) {
        // Despite the method's name, this opens the starred list for chatId under the MessageClick
        // source.
        router.openStarredList(
            StarredListArguments(
                analytics.NavigationSource.MessageClick,
                chatId
            )
        )
    }

    override fun onForward(
        currentChatId: String,
        forwardChatId: String,
        userId: String?,
        timestamp: Long
    ) {
        // Group chat ids open the forwarded chat's timeline with a ServerMessageRef built from
        // forwardChatId and timestamp. Other ids open the user's contact info, but only when
        // userId is known; with a null userId nothing happens.
        if (ChatNamespaces.isGroupChatId(forwardChatId)) {
            router.openTimeline(
                ChatOpenArguments(
                    analytics.NavigationSource.MenuForward,
                    ChatIdMapper.mapChatId(forwardChatId),
                    messageRef = ServerMessageRef(forwardChatId, timestamp)
                )
            )
        } else if (userId != null) {
            router.openContactInfo(
                ContactInfoArguments(
                    analytics.NavigationSource.AuthorClick,
                    currentChatId,
                    userId
                )
            )
        }
    }

    /**
     * Returns the value of the context query parameter, or null when there is none. A url whose
     * query holds context=abc yields abc.
     */
    private fun extractContextParam(paramString: String): String? {
        val uri = Uri.parse(paramString)
        return try {
            // Uri.getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs
            // such as opaque scheme:value strings. The catch turns that into null, along with any
            // other exception.
            uri.getQueryParameter("context")
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Inner class, so it reaches the handler's activity, router, actions and helpers. Its state is
     * fixed when it is made: the MessageMenuData it was built with, the ExistingChat derived from
     * that data's chatId, and one permission callback.
     */
    inner class MessageMenuListener(private val messageMenuData: MessageMenuData) :
        MessageMenuController.MessageMenuViewContract {

        /**
         * On a granted result it queues the same file attach as saveMedia, using the stored
         * sendSilently flag. On a denied WRITE_EXTERNAL_STORAGE it shows the settings dialog. Any
         * other result is ignored.
         */
        private inner class StoragePermissionCallback : PermissionCallback {

            /**
             * Defaults to false until setSendSilently is called; saveMedia sets it just before
             * asking for permission.
             */
            private var sendSilently: Boolean = false

            override fun onPermissionResult(result: PermissionResult) {
                if (result.isGranted) {
                    val filename = messageMenuData.filename
                    // A null or blank filename, or a null fileId, ends the grant handling without
                    // queueing anything.
                    if (!filename.isNullOrBlank()) {
                        val fileId = messageMenuData.fileId
                        if (fileId != null) {
                            actions.enqueueFileAttach(
                                existingChat,
                                filename,
                                fileId,
                                sendSilently
                            )
                        }
                    }
                } else if (result.isDenied(Permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionManager.showPermissionDialog(
                        R.string.disk_permission_blocked_message,
                        R.string.button_settings,
                        R.string.button_cancel
                    )
                }
            }

            fun setSendSilently(sendSilently: Boolean) {
                this.sendSilently = sendSilently
            }
        }

        /**
         * One callback per listener, so the sendSilently flag stored for one message's menu is not
         * shared with another menu.
         */
        private val permissionCallback = StoragePermissionCallback()
        /**
         * Built once from the bound messageMenuData's chatId. Every queued operation below targets
         * this chat, not whatever chat a method argument names.
         */
        private val existingChat = ExistingChat(messageMenuData.chatId)

        override fun openLink(link: String) {
            // The link goes to messageMenuHelper.copyInviteLink and is not opened here.
            messageMenuHelper.copyInviteLink(link)
        }

        override fun openFileFromMenu(
            historyMessageId: LocalMessageRef?,
            actionsConstraints: ChatInfo?,
            fileViewData: FileViewData?,
            messageMenuData: MessageMenuData
        ) {
            // A null fileViewData does nothing. The messageMenuData parameter shadows the
            // listener's own property, so the tap uses the menu data passed in, not the data the
            // listener was built with.
            fileViewData?.let {
                this@ThreadListActionHandler.onMessageTap(
                    historyMessageId,
                    actionsConstraints,
                    it,
                    messageMenuData
                )
            }
        }

        override fun openAuthorProfile(authorId: String) {
            // The lambda given with the author id opens chat info under the MenuBlock source; when
            // it runs is up to messageMenuHelper.
            messageMenuHelper.showBlockUserDialog(authorId) {
                router.openChatInfo(ChatInfoRouteParams(analytics.NavigationSource.MenuBlock))
            }
        }

        override fun softUpdateMessageById(messageRef: LocalMessageRef) {
            // Passes the ref to messageMenuHelper.reportMessage.
            messageMenuHelper.reportMessage(messageRef)
        }

        override fun addToSaved(messageRef: ServerMessageRef) {
            // A ForwardMessageRef is filled with only the chat id and timestamp and sent as a
            // one-element array through the compose listener's onForward.
            val ref = ForwardMessageRef()
            ref.chatId = messageRef.requiredChatId
            ref.timestamp = messageRef.timestamp
            sendMessageFacade.onForward(arrayOf(ref))
            // The toast is shown unconditionally right after onForward returns; it does not wait
            // for any result.
            Toast.makeText(
                activity,
                R.string.toast_message_add_to_saved,
                Toast.LENGTH_SHORT
            ).show()
        }

        override fun hideMessage(messageRef: LocalMessageRef, hideForAll: Boolean) {
            messageMenuHelper.hideMessage(messageRef, hideForAll)
        }

        /**
         * Does nothing here.
         */
        override fun onMessageClick(messageRef: ServerMessageRef) {
        }

        override fun saveMedia(sendSilently: Boolean) {
            // Checks the property the listener was built with, not a method argument.
            Assertions.assertNotNull(messageMenuData)
            // Storage permission is only requested below Android 11
            if (permissionManager.hasPermission(Permission.WRITE_EXTERNAL_STORAGE)
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ) {
                // Same filename and fileId rules as the permission callback: blank or missing
                // values queue nothing.
                val filename = messageMenuData.filename
                if (!filename.isNullOrBlank()) {
                    val fileId = messageMenuData.fileId
                    if (fileId != null) {
                        actions.enqueueFileAttach(
                            existingChat,
                            filename,
                            fileId,
                            sendSilently
                        )
                    }
                }
            } else {
                // The flag is stored before the request so the callback can use it when it handles
                // the result.
                permissionCallback.setSendSilently(sendSilently)
                permissionManager.requestPermissions(
                    PermissionRequest(
                        100,
                        listOf(Permission.WRITE_EXTERNAL_STORAGE),
                        ArrayList(),
                        0,
                        null
                    )
                )
            }
        }

        override fun forwardMessage(messageRef: ServerMessageRef) {
            // The message ref is turned into a thread chat by BookMigrationRecord.toThreadChat and
            // that thread's timeline opens.
            router.openTimeline(
                ChatOpenArguments(
                    analytics.NavigationSource.ThreadList,
                    BookMigrationRecord.toThreadChat(messageRef)
                )
            )
        }

        override fun openMessageThread(serverMessage: ServerMessageRef) {
            // Does not navigate; it queues a chat source mark for the thread derived from the
            // message, under the ThreadList source.
            actions.enqueueChatSourceMark(
                BookMigrationRecord.toThreadChat(serverMessage),
                analytics.NavigationSource.ThreadList
            )
        }

        override fun resetPollVote() {
            Assertions.assertNotNull(messageMenuData)
            // The reset vote is built from the bound menu data with an empty answer list and the
            // ResetVote operation type, then queued for existingChat.
            val vote = PollMessageVote.createResetVote(
                messageMenuData,
                emptyList(),
                PollMessageVote.OperationType.ResetVote
            )
            actions.enqueuePollVote(
                existingChat,
                vote
            )
        }

        override fun downloadMessageFile(serverMessage: ServerMessageRef) {
            // Only a weak reference to chatSourceFailCallback is handed over. The failure toasts
            // therefore depend on the handler's own strong field.
            actions.enqueueChatSourceFail(
                BookMigrationRecord.toThreadChat(serverMessage),
                analytics.NavigationSource.ThreadList,
                WeakReference(chatSourceFailCallback)
            )
        }

        override fun setSelectedMessages() {
            // With no messageHistoryId nothing is queued. Otherwise the id is wrapped in a
            // TimeValue and sent as a one-element set, with the flag false.
            messageMenuData.messageHistoryId?.let {
                actions.enqueueMessagesMark(
                    existingChat,
                    setOf(TimeValue(it)),
                    false
                )
            }
        }

        override fun pinMessage() {
            // Same null rule as setSelectedMessages; the single TimeValue is queued as a message
            // ref update with false.
            messageMenuData.messageHistoryId?.let {
                actions.enqueueMessageRefUpdate(
                    existingChat,
                    TimeValue(it),
                    false
                )
            }
        }

        override fun openThreadFromMessage(messageRef: ServerMessageRef) {
            // Same thread chat as forwardMessage, but with openThread set to true.
            router.openTimeline(
                ChatOpenArguments(
                    analytics.NavigationSource.ThreadList,
                    BookMigrationRecord.toThreadChat(messageRef),
                    openThread = true
                )
            )
        }

        override fun updateMessageReaction(isUnread: Boolean) {
            // Prefers hostMessageHistoryId and falls back to messageHistoryId. With host null and
            // message id 42, 42 is used; if both are null the method returns without queueing.
            val updateId = messageMenuData.hostMessageHistoryId ?: messageMenuData.messageHistoryId
            ?: return
            // isUnread goes into the update as given; the third field is left null.
            actions.enqueueChatFieldsUpdate(
                existingChat,
                UpdateFieldsOperation(updateId, isUnread, null)
            )
        }

        /**
         * Menu close and empty-action events need no work here.
         */
        override fun onEmptyAction() {
        }

        override fun onDismiss() {
        }

        override fun shareMessage(messageRef: ServerMessageRef) {
            // The ref is passed to messageMenuHelper.deleteMessage.
            messageMenuHelper.deleteMessage(messageRef)
        }

        override fun onMessageOpen(messageRef: ServerMessageRef) {
        }

        /**
         * Delete commands arriving here are ignored.
         */
        override fun onDeleteCommand(deleteCommand: DeleteCommand, ref: ServerMessageRef) {
        }

        override fun onServerMessageEvent(messageRef: ServerMessageRef) {
        }

        override fun resendMessage(messageRef: LocalMessageRef) {
            // The local ref is passed to messageMenuHelper.copyMessage.
            messageMenuHelper.copyMessage(messageRef)
        }
    }

    companion object
}
