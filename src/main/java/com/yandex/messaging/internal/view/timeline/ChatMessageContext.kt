package com.yandex.messaging.internal.view.timeline

/**
 * Where a message shown in the timeline comes from: the open chat ([CurrentChatMessageContext])
 * or another one ([DifferentChatMessageContext]).
 */
abstract class ChatMessageContext
