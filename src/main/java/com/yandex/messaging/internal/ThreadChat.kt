/*
 * Represents a request for a thread chat identified by its thread id, which also serves as chat id
 * and request id. The parent chat id and thread number are derived from that id through
 * ChatIdUtils, and visitors are sent to their thread branch. The id is the only state written to a
 * Parcel and compared for equality.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ThreadChatRequest
import debug.Assertions
import java.io.IOException

class ThreadChat constructor(private val threadId: String) : ThreadChatRequest {
    /**
     * An invalid id reaches Assertions.fail only when assertions are enabled; otherwise the object
     * is built without any check.
     */
    init {
        val isValidThreadId = ChatIdUtils.isThread(getThreadId())
        if (!Assertions.isDisabled() && !isValidThreadId) {
            Assertions.fail("Incorrect thread id")
        }
    }

    override fun getThreadId(): String = threadId

    override fun getParentChatId(): String {
        return ChatIdUtils.parentChatIdOf(getThreadId())
    }

    override fun getChatId(): String = getThreadId()

    override fun parent() = ExistingChat(getParentChatId())

    fun getThreadNumber() = ChatIdUtils.threadNumberOf(getThreadId())

    override fun <T> map(visitor: ChatRequest.ChatRequestVisitor<T>) = visitor.visitThread(this)

    override fun matches(filter: ChatRequest.ChatRequestFilter): Boolean = filter.visitThread(this)

    override val requestId: String get() = getThreadId()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(threadId)
    }

    @Throws(IOException::class)
    override fun dispatch(consumer: ChatRequest.ChatRequestConsumer) {
        consumer.visitThread(this)
    }

    /**
     * Two ThreadChat instances are equal exactly when their thread ids match, and other
     * ChatRequest types are never equal to one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ThreadChat) {
            if (threadId != other.threadId) {
                return false
            }
        } else {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return threadId.hashCode()
    }

    override fun toString(): String {
        return "ThreadChat(threadId=$threadId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThreadChat> = ThreadChatCreator()
    }

    class ThreadChatCreator : Parcelable.Creator<ThreadChat> {
        override fun newArray(size: Int) = Array<ThreadChat?>(size) { null }

        /**
         * Reads back the single string written by writeToParcel, and the !! throws if that string
         * is null.
         */
        override fun createFromParcel(parcel: Parcel): ThreadChat {
            return ThreadChat(parcel.readString()!!)
        }
    }
}
