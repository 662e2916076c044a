/*
 * Turns a chat's open arguments into a MessagingAction.OpenChat, so a caller can copy those
 * arguments and replace only the fields it names.
 */
package com.yandex.messaging.ui.timeline

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef

/**
 * Every parameter defaults to the receiver's field of the same name. For example,
 * createOpenChatAction(openKeyboard = true) gives an action equal to the arguments except that it
 * opens the keyboard.
 */
fun ChatOpenArguments.createOpenChatAction(
    chatRequest: ChatRequest = this.chatRequest,
    text: String? = this.text,
    payload: String? = this.payload,
    messageRef: ServerMessageRef? = this.messageRef,
    localMessageRef: LocalMessageRef? = this.localMessageRef,
    invite: Boolean = this.invite,
    join: Boolean = this.join,
    supportContextJson: String? = this.supportContextJson,
    openKeyboard: Boolean = this.openKeyboard,
    chatOpenTarget: ChatOpenTarget? = this.chatOpenTarget,
    openSearch: Boolean = this.openSearch,
    botRequest: String? = this.botRequest,
    fromNotification: Boolean = this.fromNotification
): MessagingAction.OpenChat {
    // Each parameter goes unchanged to the field of the same name; nothing is checked or combined
    // here.
    return MessagingAction.OpenChat(
        chatRequest = chatRequest,
        text = text,
        payload = payload,
        messageRef = messageRef,
        localMessageRef = localMessageRef,
        invite = invite,
        join = join,
        supportContextJson = supportContextJson,
        openKeyboard = openKeyboard,
        chatOpenTarget = chatOpenTarget,
        openSearch = openSearch,
        botRequest = botRequest,
        fromNotification = fromNotification
    )
}
