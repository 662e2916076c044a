/*
 * Sealed set of Parcelable inputs for creating a meeting: one tied to a group chat, one with no
 * chat, and a personal call to a user as audio or video.
 */
package com.yandex.messaging.veltevan.domain.entities

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface CreateMeetingParams : Parcelable {

    @Parcelize
    data class Group(val chatId: String) : CreateMeetingParams

    @Parcelize
    @SuppressLint("ParcelCreator")
    data object NoChat : CreateMeetingParams

    @Parcelize
    data class Personal(
        val userId: String,
        val callType: CallType
    ) : CreateMeetingParams {
        enum class CallType { Audio, Video }
    }
}
