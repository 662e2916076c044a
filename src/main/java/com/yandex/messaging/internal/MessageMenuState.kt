package com.yandex.messaging.internal

class MessageMenuState {
    var hidden = false

    var parentRef: ServerMessageRef? = null

    var parentIndex = 0

    var forwardRef: ServerMessageRef? = null

    var threadRef: ServerMessageRef? = null

    var pinnedRef: ServerMessageRef? = null

    var reactionRef: ServerMessageRef? = null

    var quoteRef: ServerMessageRef? = null

    var editRef: ServerMessageRef? = null

    var shareRef: ServerMessageRef? = null

    var localRef: LocalMessageRef? = null

    var canReply = false

    var canCopy = false

    var canDelete = false

    var canPin = false

    var messageText: String? = null

    var messageTitle: String? = null

    var liked: Boolean? = null

    var blocked: Boolean? = null

    var behaviour = MessageMenuActions.MessageActionsBehaviour.DEFAULT

    var forwardable = false

    var canShare = false

    var selectable = false

    var editable = false

    var reactionState: MessageReadStatusCapability = MessageReadStatusCapability()

    fun applyTo(actions: MessageMenuActions) {
        // A hidden menu clears every action and ignores all other fields.
        if (hidden) {
            actions.hideAll()
            return
        }
        // Only an explicit true blocks; null or false lets actions apply. A blocked menu leaves
        // the actions unchanged rather than hiding them.
        if (blocked == true) {
            return
        }
        actions.applyPinnedRef(pinnedRef)
        actions.applyReactionRef(reactionRef)
        actions.applyForward(forwardRef, behaviour)
        actions.applyThreadRef(threadRef)
        actions.applyShareRef(shareRef)
        actions.applyReplyAndCopy(canReply, canCopy)
        actions.applyCanDelete(canDelete)
        actions.applyMessageText(messageText)
        actions.applyTitleAndEditable(messageTitle, editable)
        actions.applyCanPin(canPin)
        actions.applyLiked(liked)
        actions.applyEditRef(editRef)
        actions.applyQuoteRef(quoteRef)
        // pinnedRef is applied a second time here, together with canShare.
        actions.applyPinnedAndShare(pinnedRef, canShare)
        actions.applyParent(parentRef, parentIndex)
        // reactionState drives both the reaction state and the read status.
        actions.applyReactionState(reactionState)
        actions.applyMessageReadStatus(reactionState)
    }
}
