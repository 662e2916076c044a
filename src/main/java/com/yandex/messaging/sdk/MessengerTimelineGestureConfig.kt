package com.yandex.messaging.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which gestures on the timeline's messages an isolated chat allows: a click, a long click and a
 * swipe (to reply).
 */
@Parcelize
class MessengerTimelineGestureConfig(
    private val messageClickEnabled: Boolean,
    private val messageLongClickEnabled: Boolean,
    private val messageSwipeEnabled: Boolean,
) : Parcelable {

    fun isMessageClickEnabled(): Boolean = messageClickEnabled

    fun isMessageLongClickEnabled(): Boolean = messageLongClickEnabled

    fun isMessageSwipeEnabled(): Boolean = messageSwipeEnabled

    companion object {
        /** Every gesture allowed: the default of an isolated chat. */
        @JvmField
        val AllEnabledConfig = MessengerTimelineGestureConfig(
            messageClickEnabled = true,
            messageLongClickEnabled = true,
            messageSwipeEnabled = true,
        )
    }
}
