/*
 * Routes clicks from the chat timeline for the isolated chat, implementing MessageActionsListener
 * and either handling each action here or passing it to the wrapped clickHandler. Link-like
 * actions (URLs, profiles, deeplinks, calls and raw URIs) all go through openUri, which hands the
 * Uri and the return intent provider's intent to uriHandler. Image clicks build ImageViewerArgs
 * and start ImageViewerActivity for a result, animating the shared view only when the
 * configuration allows it. File actions, taps and edits open the file through fileClickHandler and
 * pass a callback that performs the follow-up step. onFileDownload plays the URL as a video
 * instead of downloading it.
 */
package com.yandex.messaging.isolated

import actions.IntentHandler
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import analytics.NavigationSource
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import app.activity.MediaViewerLauncher
import app.chat.requests2.ChatRequestActions
import app.chat.timeline.SuggestButton as SuggestButton2
import app.navigation3.IntentProvider
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import com.yandex.messaging.internal.view.timeline.FileViewData
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import com.yandex.messaging.mediaviewer.MediaViewerMessageActions
import com.yandex.messaging.sdk.MessagingConfiguration
import com.yandex.messaging.ui.imageviewer.ImageViewerActivity
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yandex.messaging.ui.imageviewer.ImageViewerMessageActions
import com.yandex.messaging.ui.timeline.MessageMenuData
import com.yandex.messaging.video.UrlVideoPlayerArgs
import video.player.VideoPlayerPlugin2

/**
 * Wraps another MessageActionsListener; any action not overridden with local handling is forwarded
 * to it with the same arguments.
 */
internal class ChatTimelineClickHandler(
    private val fragment: Fragment,
    private val uriHandler: IntentHandler,
    private val clickHandler: MessageActionsListener,
    private val returnIntentProvider: IntentProvider,
    private val videoPlayerController: VideoPlayerPlugin2,
    private val chatViewConfig: ChatViewConfig,
    private val messagingConfiguration: MessagingConfiguration,
    private val fileClickHandler: MediaViewerLauncher,
    private val chatActions: ChatRequestActions,
) : MessageActionsListener {
    private fun playVideo(args: UrlVideoPlayerArgs) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must only run while the fragment is attached.
        videoPlayerController.launch(fragment.requireActivity(), args, NavigationSource.IsolatedChat)
    }

    /**
     * Reply follows whether the chat shows an input field; the other actions keep their defaults.
     */
    private fun createImageViewerActions(): ImageViewerMessageActions = ImageViewerMessageActions(
        reply = chatViewConfig.showInput,
        forward = true
    )

    /**
     * Uses the same rule as the image viewer: reply only when the chat shows an input field, and
     * forwarding always allowed.
     */
    private fun createMediaViewerActions(): MediaViewerMessageActions = MediaViewerMessageActions(
        reply = chatViewConfig.showInput,
        forward = true
    )

    /**
     * Mention, menu, message click, retry, suggest button, chat, thread and date header actions
     * are passed to clickHandler unchanged.
     */
    override fun onMentionClick(packId: String) {
        clickHandler.onMentionClick(packId)
    }

    override fun onMessageMenuRequested(
        messageMenuData: MessageMenuData,
        extraData: CharSequence?,
        canForward: Boolean,
        canReply: Boolean,
        canPin: Boolean,
        canDelete: Boolean,
        canCopyText: Boolean,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData?,
        canEdit: Boolean,
        canStar: Boolean,
    ) {
        clickHandler.onMessageMenuRequested(
            messageMenuData,
            extraData,
            canForward,
            canReply,
            canPin,
            canDelete,
            canCopyText,
            chatInfo,
            fileViewData,
            canEdit,
            canStar,
        )
    }

    override fun onMessageClick(messageId: String) {
        clickHandler.onMessageClick(messageId)
    }

    override fun onRetryMessage(messageRef: LocalMessageRef) {
        clickHandler.onRetryMessage(messageRef)
    }

    override fun onImageOpen(
        sharedView: ImageView,
        chatId: String,
        imageInfo: ImageViewerInfo,
        messageMenuData: MessageMenuData,
    ) {
        // A single image opens as a one-item gallery holding that same image.
        openImageViewer(
            ImageViewerArgs.create(
                chatId,
                imageInfo,
                listOf(imageInfo),
                createImageViewerActions()
            ),
            sharedView,
            MessengerRequestCode.IMAGE_PREVIEW
        )
    }

    override fun onUrlClick(
        url: String,
        guid: String,
        sourceChatId: String
    ) {
        // Only the URL is used; guid and sourceChatId are ignored.
        openUri(url.toUri())
    }

    override fun onUserProfileOpen(url: String, chatId: String, name: String?) {
        openUri(url.toUri())
    }

    override fun onFileDownload(videoUrl: String, chatId: String, position: Long) {
        // The URL is handed to the video player with chatId and position passed through unchanged.
        playVideo(UrlVideoPlayerArgs(videoUrl.toUri(), chatId, position))
    }

    override fun onUriOpen(uri: Uri) {
        openUri(uri)
    }

    override fun onButtonClick(button: SuggestButton2) {
        clickHandler.onButtonClick(button)
    }

    override fun onImageGalleryOpen(
        sharedView: ImageView,
        chatId: String,
        initialImage: ImageViewerInfo,
        galleryImages: List<ImageViewerInfo>,
        messageMenuData: MessageMenuData,
    ) {
        // The viewer starts at initialImage within the galleryImages list.
        openImageViewer(
            ImageViewerArgs.create(
                chatId,
                initialImage,
                galleryImages,
                createImageViewerActions()
            ),
            sharedView,
            MessengerRequestCode.IMAGE_PREVIEW
        )
    }

    override fun onChatOpen(command: String) {
        clickHandler.onChatOpen(command)
    }

    override fun onMessageAction(
        ref: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        menuData: MessageMenuData,
        onStartDownload: () -> Unit,
    ) {
        // Files without an id or a name are not opened.
        fileClickHandler.open(
            ref, chatInfo,
            fileViewData.fileId ?: return,
            fileViewData.filename ?: return,
            fileViewData.fileExtension,
            fileViewData.fileSource,
            createMediaViewerActions(),
            {
                // The download callback runs onStartDownload first, then asks chatActions to
                // rename the file using the same id and name.
                onStartDownload.invoke()
                chatActions.renameFile(fileViewData.fileId, fileViewData.filename)
            }
        )
    }

    override fun onMessageTap(
        ref: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        menuData: MessageMenuData
    ) {
        // As in onMessageAction, a missing id or name returns before anything opens, so
        // clickHandler never sees the tap in that case.
        fileClickHandler.open(
            ref, chatInfo,
            fileViewData.fileId ?: return,
            fileViewData.filename ?: return,
            fileViewData.fileExtension,
            fileViewData.fileSource,
            createMediaViewerActions(),
            { clickHandler.onMessageTap(ref, chatInfo, fileViewData, menuData) }
        )
    }

    override fun onThreadOpen(command: String) {
        clickHandler.onThreadOpen(command)
    }

    override fun onDeeplinkOpen(url: String, guid: String) {
        openUri(url.toUri())
    }

    override fun onDateHeaderClick(timestamp: Long) {
        clickHandler.onDateHeaderClick(timestamp)
    }

    override fun onMessageEdit(
        ref: LocalMessageRef?,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData,
        text: String?,
        menuData: MessageMenuData,
    ) {
        // The callback forwards the edit, including text, to the wrapped listener.
        fileClickHandler.open(
            ref, chatInfo,
            fileViewData.fileId ?: return,
            fileViewData.filename ?: return,
            fileViewData.fileExtension,
            fileViewData.fileSource,
            createMediaViewerActions(),
            { clickHandler.onMessageEdit(ref, chatInfo, fileViewData, text, menuData) }
        )
    }

    override fun onCallStart(
        url: String,
        scope: String?,
        messageRef: ServerMessageRef,
        currentChatId: String
    ) {
        // A call link is opened like any other URI; scope, messageRef and currentChatId are not
        // used.
        openUri(url.toUri())
    }

    private fun openImageViewer(args: ImageViewerArgs, view: View, requestCode: MessengerRequestCode) {
        // requireContext throws if the fragment is detached.
        val intent = Intent(fragment.requireContext(), ImageViewerActivity::class.java)
        intent.putExtras(args.toBundle())
        // Without this option the viewer opens without a shared-element transition.
        if (!messagingConfiguration.limitedAccess.isSharedElementTransitionEnabled()) {
            // The request code's value is what comes back with the result in the fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, requestCode.value)
            return
        }
        // The view's transitionName pairs it with the matching element in the viewer, so it must
        // be set for the animation to find its target.
        val options = ActivityOptions.makeSceneTransitionAnimation(
            fragment.requireActivity(),
            view,
            view.transitionName
        )
        fragment.startActivityForResult(intent, requestCode.value, options.toBundle())
    }

    private fun openUri(uri: Uri) {
        // The return intent is fetched again on every open, not cached.
        uriHandler.handleIntent(uri, returnIntentProvider.get())
    }
}
