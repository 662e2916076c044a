package com.yandex.messaging

import android.os.Parcelable
import java.io.IOException

/**
 * Each request kind is reached by dispatch, map or matches through the matching visit method
 * instead of type checks.
 */
interface ChatRequest : Parcelable {
    /**
     * Visit methods here return nothing and may throw IOException.
     */
    interface ChatRequestConsumer {
        @Throws(IOException::class)
        fun visitThread(request: ThreadChatRequest)
        @Throws(IOException::class)
        fun visitPrivate(request: PrivateChatRequest)
        @Throws(IOException::class)
        fun visitStaff(request: StaffChatRequest)
        @Throws(IOException::class)
        fun visitExisting(request: ExistingChatRequest)
        @Throws(IOException::class)
        fun visitCreateChannel(request: CreateChannelRequest)
        @Throws(IOException::class)
        fun visitCreateGroup(request: CreateGroupChatRequest)
        @Throws(IOException::class)
        fun visitInvite(request: InviteChatRequest)
        @Throws(IOException::class)
        fun visitInviteThread(request: InviteThreadChatRequest)
        @Throws(IOException::class)
        fun visitCreateFamily(request: CreateFamilyChatRequest)
        @Throws(IOException::class)
        fun visitAlias(request: ChatAliasRequest)
        @Throws(IOException::class)
        fun visitNone()
    }

    interface ChatRequestVisitor {
        fun visitThread(request: ThreadChatRequest): Any?
        fun visitPrivate(request: PrivateChatRequest): Any?
        fun visitStaff(request: StaffChatRequest): Any?
        fun visitExisting(request: ExistingChatRequest): Any?
        fun visitCreateChannel(request: CreateChannelRequest): Any?
        fun visitCreateGroup(request: CreateGroupChatRequest): Any?
        fun visitInvite(request: InviteChatRequest): Any?
        fun visitInviteThread(request: InviteThreadChatRequest): Any?
        fun visitCreateFamily(request: CreateFamilyChatRequest): Any?
        fun visitAlias(request: ChatAliasRequest): Any?
        fun visitNone(): Any?
    }

    /**
     * Used by matches, which returns a Boolean.
     */
    interface ChatRequestFilter : ChatRequestVisitor

    val requestId: String
    @Throws(IOException::class)
    fun dispatch(handler: ChatRequestConsumer)
    fun matches(handler: ChatRequestFilter): Boolean
    /**
     * T is not checked against the visitor's Any? results, so a wrong type argument only fails
     * when the result is used.
     */
    fun <T> map(handler: ChatRequestVisitor): T
}
