/*
 * Defines the parcelable chat request type and three visitor-style ways to handle its kinds.
 * dispatch calls one side-effecting consumer method that may throw IOException, map returns a
 * value of any type, and matches returns a Boolean through a filter. Each visitor has one method
 * per request kind plus visitNone for the no-request case. Adding a kind therefore means adding a
 * method to both visitor interfaces and to every implementation.
 */
package com.yandex.messaging

import android.os.Parcelable
import java.io.IOException

interface ChatRequest : Parcelable {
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

    interface ChatRequestVisitor<T> {
        fun visitThread(request: ThreadChatRequest): T
        fun visitPrivate(request: PrivateChatRequest): T
        fun visitStaff(request: StaffChatRequest): T
        fun visitExisting(request: ExistingChatRequest): T
        fun visitCreateChannel(request: CreateChannelRequest): T
        fun visitCreateGroup(request: CreateGroupChatRequest): T
        fun visitInvite(request: InviteChatRequest): T
        fun visitInviteThread(request: InviteThreadChatRequest): T
        fun visitCreateFamily(request: CreateFamilyChatRequest): T
        fun visitAlias(request: ChatAliasRequest): T
        fun visitNone(): T
    }

    /**
     * A filter is just a Boolean-returning visitor, so any ChatRequestVisitor<Boolean> logic can
     * be passed to matches.
     */
    interface ChatRequestFilter : ChatRequestVisitor<Boolean>

    val requestId: String
    /**
     * Only dispatch declares IOException, so consumers may do I/O while map and matches callers
     * need no checked handling.
     */
    @Throws(IOException::class)
    fun dispatch(handler: ChatRequestConsumer)
    fun matches(handler: ChatRequestFilter): Boolean
    fun <T> map(handler: ChatRequestVisitor<T>): T
}
