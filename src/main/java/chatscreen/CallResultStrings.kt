/*
 * Picks the string resource that describes how a call ended. Unknown and Success share the
 * finished text.
 */
package chatscreen

import com.yandex.messaging.R
import com.yandex.messaging.veltevan.domain.entities.VeldeLinResolution

internal fun VeldeLinResolution.getCallResultTextRes(callCanceled: Boolean): Int {
    return when (this) {
        VeldeLinResolution.Unknown,
        VeldeLinResolution.Success ->
            R.string.call_finished
        VeldeLinResolution.Declined ->
            R.string.call_declined

        // callCanceled chooses canceled over missed wording, and CanceledByCaller uses the
        // caller-side canceled text.
        VeldeLinResolution.Missed ->
            if (callCanceled) R.string.call_canceled else R.string.call_missed
        VeldeLinResolution.CanceledByCaller ->
            if (callCanceled) R.string.call_canceled_for_caller_text else R.string.call_missed
    }
}
