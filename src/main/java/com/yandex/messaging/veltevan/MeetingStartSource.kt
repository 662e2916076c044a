/*
 * Records where a meeting was started, as an analytics source code plus an optional chat id, and
 * carries it between Android components as a Parcelable. The private constructor leaves the
 * factory methods and CREATOR as the only ways to build one. Each factory fixes its own code
 * string, and only the chat-based ones set chatId.
 */
package com.yandex.messaging.veltevan

import analytics.NavigationSource
import android.os.Parcel
import android.os.Parcelable

class MeetingStartSource private constructor(private val code: String?, private val chatId: String?) : Parcelable {
    companion object {
        fun fromSource(source: NavigationSource) = MeetingStartSource(source.sourceName, null)
        fun fromItemInfoDialog(chatId: String) = MeetingStartSource("call_item_info_dialog", chatId)
        fun fromCallListConnect() = MeetingStartSource("call_list_connect", null)
        fun fromCallListCreate() = MeetingStartSource("call_list_create", null)
        fun fromCalvaVik(chatId: String) = MeetingStartSource("chatlist_chat_menu", chatId)
        fun fromChatToolbar(chatId: String) = MeetingStartSource("chat_toolbar", chatId)
        fun fromContactInfo(chatId: String) = MeetingStartSource("contact_info", chatId)
        fun fromVeldeLinMenu(chatId: String) = MeetingStartSource("start_personal_meeting_menu", chatId)
        fun fromCreationDialog() = MeetingStartSource("telemessenger_creation_dialog", null)

        @JvmField
        val CREATOR: Parcelable.Creator<MeetingStartSource> =
                object : Parcelable.Creator<MeetingStartSource> {
                    // Reads code and then chatId, the same order writeToParcel writes them;
                    // changing either order would swap the two fields.
                    override fun createFromParcel(parcel: Parcel) = MeetingStartSource(parcel.readString(), parcel.readString())
                    override fun newArray(size: Int) = arrayOfNulls<MeetingStartSource>(size)
                }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(chatId)
    }
}
