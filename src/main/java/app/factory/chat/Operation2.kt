package app.factory.chat

import com.yandex.messaging.internal.ServerMessageRef

/**
 * One reaction change on a message, as ReactionsChooserBrick builds it and ChatActions.enqueueOperation
 * queues it: the reaction type, the change (1 added, 2 removed) and the reactions to show until the
 * server confirms them. Written from its callers.
 */
class Operation2(
    val messageRef: ServerMessageRef,
    val reactionType: Int,
    val action: Int,
    val pendingReactions: PendingMessageReactions?,
)
