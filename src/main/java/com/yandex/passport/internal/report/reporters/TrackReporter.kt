/*
 * Reports link authorization outcomes, namely QR link errors, the track fetch result and track
 * save errors. The reporter is enabled per the track flag, which is read on each access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.data.network.GetTrackFromMagicRequest
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.LinkAuthEvent
import com.yandex.passport.internal.report.StateParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.TrackIdParam
import javax.inject.Inject

internal class TrackReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean
        get() = feature.isTrackEnabled()

    /**
     * Unlike the other error events, the QR link error carries only the throwable and no separate
     * message param.
     */
    fun reportError(th: Throwable) {
        reportEvent(eventName = LinkAuthEvent.LinkAuthQrLinkErrorEvent.instance, ThrowableParam(throwable = th))
    }

    /**
     * A Result is either a success or a failure, so exactly one of the two blocks below sends an
     * event: success sends the track id and the state's toString, and failure sends the exception.
     */
    fun reportResult(value: Result<GetTrackFromMagicRequest.Result>) {
        value.onSuccess { trackResult ->
            reportEvent(
                eventName = LinkAuthEvent.LinkAuthTrackSuccessEvent.instance,
                TrackIdParam(trackResult.trackId),
                StateParam(state = trackResult.state.toString()),
            )
        }
        // exceptionOrNull is non-null only for a failed Result, so this block is skipped whenever
        // onSuccess has fired.
        value.exceptionOrNull()?.let { th ->
            reportEvent(eventName = LinkAuthEvent.LinkAuthTrackErrorEvent.instance, ThrowableParam(throwable = th))
        }
    }

    /**
     * Includes the track id alongside the throwable so the save error can be tied to a specific
     * track.
     */
    fun reportTrackError(trackId: String, th: Throwable) {
        reportEvent(eventName = LinkAuthEvent.LinkAuthSaveErrorEvent.instance, ThrowableParam(throwable = th), TrackIdParam(trackId))
    }
}
