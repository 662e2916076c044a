package com.yandex.messaging.veltevan.domain.entities

import com.yandex.messaging.internal.entities.TechBaseMessage

/**
 * The technical message that a call ended. Written from its callers (the call-ended view holders and texts,
 * the resolution mapper, MessageInfoInteractor, the notification factory): the meeting, the end reason code
 * and the duration as the wire's VeldeLinEndedMessage carries them, and the call type (0 video, 1 audio).
 */
class TechVeldeLinEndedMessage(
    val meetingId: String,
    val reason: Int,
    val durationSeconds: Long,
    val callType: Int
) : TechBaseMessage()
