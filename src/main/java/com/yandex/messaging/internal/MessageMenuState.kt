/*
 * Holds the computed menu options for a selected message and pushes them into a MessageMenuActions
 * in one fixed sequence of calls.
 */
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

    /**
     * Starts as a fresh instance, so applyTo never passes null to forwardOf or threadReply.
     */
    var reactionState: MessageReadStatusCapability = MessageReadStatusCapability()

    fun applyTo(actions: MessageMenuActions) {
        // Hidden takes priority over every other field: selection is cancelled and no action is
        // configured.
        if (hidden) {
            actions.cancelSelection()
            return
        }
        // Only an explicit true stops here; null or false falls through to run every action call
        // below.
        if (blocked == true) {
            return
        }
        // Each call receives its field as is, so null refs and false flags reach the actions
        // object unchanged.
        actions.pin(pinnedRef)
        actions.threadReply(reactionRef)
        actions.delete(forwardRef, behaviour)
        actions.threadShow(threadRef)
        actions.forward(shareRef)
        actions.report(canReply, canCopy)
        actions.cancel(canDelete)
        actions.block(messageText)
        actions.copyLink(messageTitle, editable)
        actions.retry(canPin)
        actions.setStarred(liked)
        actions.edit(editRef)
        actions.reply(quoteRef)
        actions.toggleStarred(pinnedRef, canShare)
        actions.bindRef(parentRef, parentIndex)
        actions.forwardOf(reactionState)
        actions.threadReply(reactionState)
    }
}
