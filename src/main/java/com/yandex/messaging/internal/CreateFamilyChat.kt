/*
 * A request to create a family chat from a request id and member ids. It is parceled as one string
 * followed by a string array. The request id doubles as the family name.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.CreateFamilyChatRequest
import java.io.IOException

class CreateFamilyChat(
    override val requestId: String,
    override val members: Array<String>
) : CreateFamilyChatRequest {
    /**
     * familyName has no field of its own. Writing it to the parcel stores requestId, and the
     * parcel constructor restores it into requestId.
     */
    override val familyName: String
        get() = requestId

    /**
     * map, dispatch and matches each send this instance to the handler's create-family case.
     */
    override fun <T> map(handler: ChatRequest.ChatRequestVisitor<T>): T {
        return handler.visitCreateFamily(this)
    }

    @Throws(IOException::class)
    override fun dispatch(handler: ChatRequest.ChatRequestConsumer) {
        handler.visitCreateFamily(this)
    }

    override fun matches(handler: ChatRequest.ChatRequestFilter): Boolean {
        return handler.visitCreateFamily(this)
    }

    /**
     * The !! operators turn a missing string or array into a NullPointerException. The read order,
     * string then array, must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArray()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(familyName)
        dest.writeStringArray(members)
    }

    companion object {
        @JvmField
        val CREATOR = CreateFamilyChatCreator()
    }

    class CreateFamilyChatCreator : Parcelable.Creator<CreateFamilyChat> {
        override fun createFromParcel(parcel: Parcel): CreateFamilyChat {
            return CreateFamilyChat(parcel)
        }

        override fun newArray(size: Int): Array<CreateFamilyChat?> {
            return arrayOfNulls(size)
        }
    }
}
