/*
 * Requests a thread inside an invite-linked chat, keyed by the invite hash and the timestamp of
 * the parent message. requestId joins the two values. parent() derives the enclosing invite
 * request from the hash. Parceling writes the hash first and then the timestamp.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.InviteThreadChatRequest
import java.io.IOException

class InviteThread(
        private val inviteHash: String,
        val parentMessageTs: Long
) : InviteThreadChatRequest {
    override fun getInviteHash(): String = inviteHash

    /** A thread of an invite is named by the timestamp of the message it hangs under. */
    override val threadId: Long
        get() = parentMessageTs

    /**
     * For hash "abc" and timestamp 42 the id is "abc/42", so two threads of the same invite differ
     * only after the slash.
     */
    override val requestId: String
        get() = "$inviteHash/$parentMessageTs"

    /**
     * Each visitor method sends this instance to the handler's invite-thread case.
     */
    override fun <T> map(handler: ChatRequest.ChatRequestVisitor<T>) = handler.visitInviteThread(this)

    @Throws(IOException::class)
    override fun dispatch(handler: ChatRequest.ChatRequestConsumer) = handler.visitInviteThread(this)

    override fun matches(handler: ChatRequest.ChatRequestFilter) = handler.visitInviteThread(this)

    /**
     * The parent is derived from the hash through ChatIdMapper on each call; nothing about it is
     * stored here.
     */
    override fun parent(): InviteChatRequest = ChatIdMapper.fromInviteHash(inviteHash)

    /**
     * Throws IllegalStateException when the hash is missing. The long is read after the string,
     * mirroring the order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: throw IllegalStateException("no inviteHash"),
            parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inviteHash)
        parcel.writeLong(parentMessageTs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = InviteThreadCreator()
    }

    class InviteThreadCreator : Parcelable.Creator<InviteThread> {
        override fun createFromParcel(parcel: Parcel): InviteThread {
            return InviteThread(parcel)
        }

        override fun newArray(size: Int): Array<InviteThread?> {
            return arrayOfNulls(size)
        }
    }
}
