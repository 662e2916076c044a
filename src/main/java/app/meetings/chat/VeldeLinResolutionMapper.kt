/*
 * Converts the numeric end reason of an ended-call tech message into a VeldeLinResolution.
 */
package app.meetings.chat

import com.yandex.messaging.veltevan.domain.entities.VeldeLinResolution
import com.yandex.messaging.veltevan.domain.entities.TechVeldeLinEndedMessage

/**
 * Reasons 2, 4 and 5 all give Success. Any value outside 0 to 5, for example 6 or -1, gives
 * Unknown instead of throwing.
 */
fun TechVeldeLinEndedMessage.toVeldeLinResolution(): VeldeLinResolution = when(reason) {
    0 -> VeldeLinResolution.Declined
    1 -> VeldeLinResolution.CanceledByCaller
    2 -> VeldeLinResolution.Success
    3 -> VeldeLinResolution.Missed
    4 -> VeldeLinResolution.Success
    5 -> VeldeLinResolution.Success
    else -> VeldeLinResolution.Unknown
}

/** The message's end reason as a resolution (see [toVeldeLinResolution]). */
val TechVeldeLinEndedMessage.resolution: VeldeLinResolution
    get() = toVeldeLinResolution()
