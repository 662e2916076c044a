/*
 * Turns the call info carried by a tech message into its status text, choosing one string resource
 * per call status and inserting the formatted duration where the string needs it. Every other kind
 * of tech text comes from the inherited TechMessageTextProvider.
 */
package com.yandex.messaging.internal.view.timeline

import android.content.res.Resources
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.TechCallInfoMessage
import experiment.ExperimentConfig

/**
 * Call-status text for tech messages. It is built as incoming unless the caller asks for the
 * outgoing wording (the reduced loader of an own message).
 */
class TechCallTextProvider(
    usersIds: Array<String>,
    resources: Resources,
    callDurationFormatter: DurationFormatter,
    isChannel: Boolean,
    experimentConfig: ExperimentConfig,
    isOutgoing: Boolean = false,
) : TechMessageTextProvider(
    isOutgoing = isOutgoing,
    usersIds = usersIds,
    resources = resources,
    isChannel = isChannel,
    callDurationFormatter = callDurationFormatter,
    experimentConfig = experimentConfig,
) {

    /**
     * Kept as properties because the constructor parameters are only passed to the base class and
     * are not otherwise readable here.
     */
    private val callResources = resources
    private val callDuration = callDurationFormatter

    override fun getCallStatusText(message: TechCallInfoMessage): String {
        val callInfo = message.callInfo

        // Only status 1 formats the duration into its text, and statuses 2 and 5 share one string.
        // Any other value, unknown ones included, falls back to the generic audio-call text.
        return when (callInfo.callStatus) {
            1 ->
                callResources.getString(
                    R.string.call_accepted,
                    callDuration.format(callInfo.duration),
                )

            3 ->
                callResources.getString(R.string.call_declined)

            2, 5 ->
                callResources.getString(R.string.call_missed)

            4 ->
                callResources.getString(R.string.call_failed)

            else ->
                callResources.getString(R.string.tech_message_audio_call)
        }
    }
}
