/*
 * Carries the timeline's opening options and turns them into a Bundle and back. The open-chat
 * constructor copies thirteen of the action's fields; openThread, context, jumpToMessage,
 * highlightedText, isolatedChatConfig, sharingData and linkUrl keep their defaults there. The
 * Bundle constructor reads the eighteen keys that toBundle writes, and takes the source from
 * fromBundle. sharingData and linkUrl have no key, so after a round trip they are null.
 * openKeyboard is the one mutable field, and toBundle writes whatever it holds at that moment.
 */
package com.yandex.messaging.ui.timeline

import analytics.NavigationSource
import android.os.Bundle
import androidx.core.os.BundleCompat
import app.navigation3.ArgumentsBase
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.isolated.IsolatedChatConfig
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef

/**
 * Arguments of the chat (timeline) screen: the chat to open, where it was opened from, and what
 * to do on opening (jump to a message, open search or the keyboard, prefill the input, ...).
 * They travel in the fragment's Bundle: [toBundle] writes them, the Bundle constructor reads them.
 */
class ChatOpenArguments(
    override val source: NavigationSource,
    val chatRequest: ChatRequest,
    val text: String? = null,
    val payload: String? = null,
    val messageRef: ServerMessageRef? = null,
    val localMessageRef: LocalMessageRef? = null,
    val invite: Boolean = false,
    val join: Boolean = false,
    val botRequest: String? = null,
    val openSearch: Boolean = false,
    val chatOpenTarget: ChatOpenTarget? = null,
    val fromNotification: Boolean = false,
    val supportContextJson: String? = null,
    /** Cleared by the timeline once it has acted on it (it closes an open search), so a later resume does not again. */
    var openKeyboard: Boolean = false,
    val openThread: Boolean = false,
    val context: String? = null,
    val jumpToMessage: String? = null,
    val highlightedText: String? = null,
    val isolatedChatConfig: IsolatedChatConfig? = null,
    /** What a share or forward hands to the chat's input; kept in memory only (it does not travel in the Bundle). */
    val sharingData: SharingData? = null,
    /** A link whose panel the input shows on opening; kept in memory only. */
    val linkUrl: String? = null,
) : ArgumentsBase() {

    /**
     * Every instance reports the same KEY, so all chat arguments share one key.
     */
    override val key: String = KEY

    /** The timeline arguments an open-chat action asks for. */
    constructor(source: NavigationSource, openChat: MessagingAction.OpenChat) : this(
        source = source,
        chatRequest = openChat.chatRequest,
        text = openChat.text,
        payload = openChat.payload,
        messageRef = openChat.messageRef,
        localMessageRef = openChat.localMessageRef,
        invite = openChat.invite,
        join = openChat.join,
        botRequest = openChat.botRequest,
        openSearch = openChat.openSearch,
        chatOpenTarget = openChat.chatOpenTarget,
        fromNotification = openChat.fromNotification,
        supportContextJson = openChat.supportContextJson,
        openKeyboard = openChat.openKeyboard,
    )

    /**
     * chatRequest is the only required key: without it checkNotNull throws IllegalStateException
     * naming the key. A missing boolean reads as false, and a missing string or parcelable as
     * null. These match the defaults, so a bundle holding only the chat request gives the same
     * options as the full constructor given only source and chatRequest.
     */
    constructor(bundle: Bundle) : this(
        source = fromBundle(bundle),
        chatRequest = checkNotNull(BundleCompat.getParcelable(bundle, CHAT_REQUEST, ChatRequest::class.java)) {
            "No $CHAT_REQUEST in the arguments"
        },
        text = bundle.getString(TEXT),
        payload = bundle.getString(PAYLOAD),
        messageRef = BundleCompat.getParcelable(bundle, MESSAGE_REF, ServerMessageRef::class.java),
        localMessageRef = BundleCompat.getParcelable(bundle, LOCAL_MESSAGE_REF, LocalMessageRef::class.java),
        invite = bundle.getBoolean(INVITE),
        join = bundle.getBoolean(JOIN),
        botRequest = bundle.getString(BOT_REQUEST),
        openSearch = bundle.getBoolean(OPEN_SEARCH),
        chatOpenTarget = ChatOpenTarget.fromValue(bundle.getString(OPEN_TARGET)),
        fromNotification = bundle.getBoolean(FROM_NOTIFICATION),
        supportContextJson = bundle.getString(SUPPORT_CONTEXT),
        openKeyboard = bundle.getBoolean(OPEN_KEYBOARD),
        openThread = bundle.getBoolean(OPEN_THREAD),
        context = bundle.getString(CONTEXT),
        jumpToMessage = bundle.getString(JUMP_TO_MESSAGE),
        highlightedText = bundle.getString(HIGHLIGHTED_TEXT),
        isolatedChatConfig = BundleCompat.getParcelable(bundle, CHAT_CONFIG, IsolatedChatConfig::class.java),
    )

    /**
     * Starts from createBundle and puts each key the Bundle constructor reads. A key added here
     * must also be read there, or its value is lost on the way back.
     */
    fun toBundle(): Bundle = createBundle().apply {
        putParcelable(CHAT_REQUEST, chatRequest)
        putString(TEXT, text)
        putString(PAYLOAD, payload)
        putParcelable(MESSAGE_REF, messageRef)
        putParcelable(LOCAL_MESSAGE_REF, localMessageRef)
        putBoolean(INVITE, invite)
        putBoolean(JOIN, join)
        putString(BOT_REQUEST, botRequest)
        putBoolean(OPEN_SEARCH, openSearch)
        // A null target writes a null string. The Bundle constructor passes whatever string it
        // finds to ChatOpenTarget.fromValue.
        putString(OPEN_TARGET, chatOpenTarget?.value)
        putBoolean(FROM_NOTIFICATION, fromNotification)
        putString(SUPPORT_CONTEXT, supportContextJson)
        // Writes the current value, so once the timeline has cleared it, a new toBundle stores
        // false.
        putBoolean(OPEN_KEYBOARD, openKeyboard)
        putBoolean(OPEN_THREAD, openThread)
        putString(CONTEXT, context)
        putString(JUMP_TO_MESSAGE, jumpToMessage)
        putString(HIGHLIGHTED_TEXT, highlightedText)
        // isolatedChatConfig has no counterpart in the open-chat constructor, so only the full
        // constructor or a Bundle sets it.
        putParcelable(CHAT_CONFIG, isolatedChatConfig)
    }

    /**
     * These strings are what bundles already written hold. Renaming one makes the Bundle
     * constructor miss values saved under the old name, and they fall back to their defaults.
     */
    private companion object {
        const val KEY = "Messaging.Arguments.Key.Chat"
        const val CHAT_REQUEST = "Messaging.Arguments.ChatRequest"
        const val TEXT = "Messaging.Arguments.Text"
        const val PAYLOAD = "Messaging.Arguments.Payload"
        const val MESSAGE_REF = "Messaging.Arguments.MessageRef"
        const val LOCAL_MESSAGE_REF = "Messaging.Arguments.LocalMessageRef"
        const val INVITE = "Messaging.Arguments.Invite"
        const val JOIN = "Messaging.Arguments.Join"
        const val BOT_REQUEST = "Messaging.Arguments.BotRequest"
        const val OPEN_SEARCH = "Messaging.Arguments.OpenSearch"
        const val OPEN_TARGET = "Messaging.Arguments.OpenTarget"
        const val FROM_NOTIFICATION = "Messaging.Arguments.FromNotification"
        const val SUPPORT_CONTEXT = "Messaging.Arguments.SupportContext"
        const val OPEN_KEYBOARD = "Messaging.Arguments.OpenKeyboard"
        const val OPEN_THREAD = "Messaging.Arguments.OpenThread"
        const val CONTEXT = "Messaging.Arguments.Context"
        const val JUMP_TO_MESSAGE = "Messaging.Arguments.JumpToMessage"
        const val HIGHLIGHTED_TEXT = "Messaging.Arguments.HighlightedText"
        const val CHAT_CONFIG = "Messaging.Arguments.ChatConfig"
    }
}
