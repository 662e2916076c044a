package com.yandex.messaging.internal.actions

import com.yandex.messaging.ChatRequest

/**
 * Opens the component of a thread chat the timeline shows (ChatAction's default: the chat is
 * resolved, then the action finishes). Written from its caller, ChatActions.enqueueChatDraft.
 */
internal class ChatDraftClearAction(chatRequest: ChatRequest) : ChatAction(chatRequest)
