/*
 * Maps a call resolution and direction to a status string resource. Unknown and Success share
 * call_finished, while Declined, Missed and CanceledByCaller each pick an outgoing or an incoming
 * variant. Both the compact and the expanded view holder use it for their status text.
 */
package app.veldelin

import com.yandex.messaging.R
import com.yandex.messaging.veltevan.domain.entities.VeldeLinResolution

public object VeldeLinResolutionTexts {
    public fun getResolutionTextRes(resolution: VeldeLinResolution, isOutgoing: Boolean): Int {
        return when (resolution) {
            VeldeLinResolution.Unknown -> R.string.call_finished
            VeldeLinResolution.Success -> R.string.call_finished
            VeldeLinResolution.Declined -> {
                if (isOutgoing) R.string.call_declined else R.string.incoming_declined_call_status
            }

            VeldeLinResolution.Missed -> {
                if (isOutgoing) R.string.outgoing_missed_call_status else R.string.incoming_missed_call_status
            }

            VeldeLinResolution.CanceledByCaller -> {
                if (isOutgoing) R.string.outgoing_canceled_call_status else R.string.incoming_canceled_call_status
            }
        }
    }
}
