/*
 * Two-value tab enum that parcels itself by constant name. writeToParcel stores the name and the
 * creator restores it with valueOf, so the two must stay in step.
 */
package com.yandex.messaging.ui.chatthreadscontainer

import android.os.Parcel
import android.os.Parcelable

internal enum class ChatThreadsContainerTabs : Parcelable {
    CHATS, THREADS;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatThreadsContainerTabs> = ChatThreadsContainerTabsCreator()
    }

    class ChatThreadsContainerTabsCreator : Parcelable.Creator<ChatThreadsContainerTabs> {
        /**
         * valueOf throws if the string names no constant, and !! throws if the parcel holds null.
         */
        override fun createFromParcel(parcel: Parcel): ChatThreadsContainerTabs =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ChatThreadsContainerTabs?> =
            arrayOfNulls(size)
    }
}
