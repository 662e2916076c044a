/*
 * Declares the callbacks that timeline message views raise on user actions: links, images and
 * galleries, files, menus, replies, forwards, mentions, chats, threads, calls, meetings, buttons
 * and date headers. Methods with an empty body are optional and do nothing unless overridden. The
 * rest have no body, and every implementer must provide them.
 */
package com.yandex.messaging.internal.view.timeline

import android.net.Uri
import android.widget.ImageView
import app.chat.timeline.SuggestButton as SuggestButton2
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yandex.messaging.ui.timeline.MessageMenuData

interface MessageActionsListener {
    fun onUrlClick(url: String, chatId: String, guid: String)

    fun onImageOpen(view: ImageView, url: String, contentDescription: ImageViewerInfo, menuData: MessageMenuData)

    fun onImageGalleryOpen(view: ImageView, url: String, viewerInfo: ImageViewerInfo, images: List<ImageViewerInfo>, menuData: MessageMenuData)

    fun onFileDownload(file: String, chatId: String, timestamp: Long)

    fun onUriOpen(uri: Uri)

    /**
     * The five boolean flags after text say which of reply, forward, copy, delete and select the
     * menu may offer; text, chatInfo and data may be null.
     */
    fun onMessageMenuRequested(
        menuData: MessageMenuData,
        text: CharSequence?,
        replyAllowed: Boolean,
        forwardAllowed: Boolean,
        copyAllowed: Boolean,
        deleteAllowed: Boolean,
        selectAllowed: Boolean,
        chatInfo: ChatInfo?,
        data: FileViewData?,
        messageId: Boolean,
        enabled: Boolean
    )

    /**
     * Two overloads share this name; Kotlin picks this one for a String argument and the
     * ChatRequest one below for a chat request.
     */
    fun onMessageClick(messageId: String) {

    }

    /** A tap on a message that stands for a whole chat (a finished call's bubble): opens that chat. */
    fun onMessageClick(chatRequest: ChatRequest) {

    }

    /**
     * The action comes as a lambda next to the message context; whether and when it runs is up to
     * the implementer.
     */
    fun onMessageAction(
        message: LocalMessageRef?,
        chatInfo: ChatInfo?,
        data: FileViewData,
        menuData: MessageMenuData,
        action: () -> Unit
    )

    fun onRetryMessage(messageRef: LocalMessageRef) {

    }

    fun onUserProfileOpen(userId: String, chatId: String, userAgreementText: String?)

    fun onMessageTap(messageRef: LocalMessageRef?, chatId: ChatInfo?, data: FileViewData, menuData: MessageMenuData)

    fun onMessageEdit(message: LocalMessageRef?, chatInfo: ChatInfo?, data: FileViewData, text: String?, menuData: MessageMenuData)

    fun onReplyOpen(parentMessageRef: ServerMessageRef) {

    }

    fun onForward(currentChatId: String, forwardChatId: String, text: String?, timestamp: Long) {

    }

    fun onMentionClick(mention: String)

    fun onChatOpen(chatId: String)

    fun onDeeplinkOpen(deeplink: String, guid: String)

    fun onChatShare(chatId: String) {

    }

    fun onChatRequest(chatRequest: ChatRequest) {

    }

    fun onChatClosed(chatRequest: ChatRequest) {

    }

    /**
     * Required, unlike startCall and onMeetingStart below, which by default do nothing.
     */
    fun onCallStart(chatId: String, type: String?, message: ServerMessageRef, meetingId: String)

    /**
     * A tap on a call row (shown when the row may make an old-kind call to the user) asks to call the chat again.
     * No handler of this app starts calls of that kind, so the default does nothing.
     */
    fun startCall(chatRequest: ChatRequest) {

    }

    fun onMeetingStart(
        chatRequest: ChatRequest,
        callType: Long?,
        meetingId: String,
        mode: Int,
        isActiveMeeting: Boolean
    ) {

    }

    fun onButtonClick(button: SuggestButton2) {

    }

    fun onDateHeaderClick(timestamp: Long)

    fun onStickerOpen(guid: String) {

    }

    /**
     * onThreadOpen must be implemented. The similarly named onThreadOpened below is optional and
     * takes a thread id with display options.
     */
    fun onThreadOpen(messageId: String)

    fun onThreadOpened(threadId: String, guid: Int, animate: Boolean, highlight: Boolean) {

    }
}
