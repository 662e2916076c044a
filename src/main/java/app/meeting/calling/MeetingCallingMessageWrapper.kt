/*
 * Bundles the caller's reduced user info, the meeting calling message and an optional push holder
 * into one value with data-class equality.
 */
package app.meeting.calling

import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.veltevan.MeetingCallingMessage
import com.yandex.messaging.internal.authorized.PushXivaHolder

data class MeetingCallingMessageWrapper(
    val caller: ReducedUserInfo,
    val callingMessage: MeetingCallingMessage,
    val pushXivaData: PushXivaHolder?
)
