package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest

/**
 * A mention-suggest query: the text typed after '@' and the chat whose members are suggested. Written from its caller
 * (MentionsSuggestBrick).
 */
data class SuggestQuery(val query: String, val chatRequest: ChatRequest)
