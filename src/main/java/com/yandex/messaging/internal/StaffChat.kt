/*
 * Represents a request for a staff chat that is identified only by a nickname. dispatch, map and
 * matches all pass this object to the staff-specific method of the given visitor or filter, so
 * callers handle it without type checks. Parceling writes the nickname alone, and CREATOR rebuilds
 * the object through the private constructor.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.StaffChatRequest
import java.io.IOException

class StaffChat(override val nickname: String) : StaffChatRequest {
    /**
     * The nickname doubles as the request id, so two StaffChat objects with the same nickname
     * share an id.
     */
    override val requestId: String
        get() = nickname

    @Throws(IOException::class)
    override fun dispatch(consumer: ChatRequest.ChatRequestConsumer) {
        consumer.visitStaff(this)
    }

    override fun <T> map(consumer: ChatRequest.ChatRequestVisitor<T>): T {
        return consumer.visitStaff(this)
    }

    override fun matches(filter: ChatRequest.ChatRequestFilter): Boolean {
        return filter.visitStaff(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the one string written by writeToParcel. A null string in the parcel throws here.
     */
    private constructor(source: Parcel) : this(source.readString()!!)

    class Creator : Parcelable.Creator<StaffChat?> {
        public override fun createFromParcel(source: Parcel): StaffChat {
            return StaffChat(source)
        }

        public override fun newArray(size: Int): Array<StaffChat?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator = Creator()
    }
}
