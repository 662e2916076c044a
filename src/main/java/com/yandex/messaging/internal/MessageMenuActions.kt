package com.yandex.messaging.internal

/**
 * The message menu's items, bound from a MessageMenuState: each call gives an item its ref or
 * flag, null or false clearing it.
 */
interface MessageMenuActions {

    enum class MessageActionsBehaviour {
        DEFAULT,
        FORWARDED,
        HAS_FORWARDS
    }

    fun pin(ref: ServerMessageRef?)

    fun delete(ref: ServerMessageRef?, behaviour: MessageActionsBehaviour)

    fun setStarred(starred: Boolean?)

    fun forward(ref: ServerMessageRef?)

    fun block(text: String?)

    fun reply(ref: ServerMessageRef?)

    fun copyLink(text: String?, enabled: Boolean)

    fun edit(ref: ServerMessageRef?)

    fun cancel(enabled: Boolean)

    fun retry(enabled: Boolean)

    fun forwardOf(data: MessageReadStatusCapability)

    fun threadReply(ref: ServerMessageRef?)

    fun toggleStarred(ref: ServerMessageRef?, enabled: Boolean)

    fun cancelSelection()

    fun report(spam: Boolean, flag: Boolean)

    fun threadReply(data: MessageReadStatusCapability)

    fun bindRef(ref: ServerMessageRef?, index: Int)

    fun threadShow(ref: ServerMessageRef?)
}
