/*
 * Reports the stages of sending an auth to a track: started, success or error. Each event carries
 * the track id and uid, and a failure also carries the error text as ErrorEntry. The isEnabled
 * getter reads its FeatureFlags switch on each access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorEntry
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.SendAuthToTrack
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidParam

import javax.inject.Inject

internal class TrackReporter2 @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean get() = feature.isSendAuthToTrackReportingEnabled()

    /**
     * The error arrives as a plain string, not a Throwable, and is sent as given after the track
     * id and uid.
     */
    fun reportTrackError(error: String, trackId: String, uid: Uid) {
        reportWithParams(
            SendAuthToTrack.SendAuthToTrackError.INSTANCE,
            TrackIdParam(trackId),
            UidParam(uid),
            ErrorEntry(error)
        )
    }

    fun reportTrackStarted(trackId: String, uid: Uid) {
        reportWithParams(
            SendAuthToTrack.SendAuthToTrackStarted.INSTANCE,
            TrackIdParam(trackId),
            UidParam(uid)
        )
    }

    fun reportTrackFinished(trackId: String, uid: Uid) {
        reportWithParams(
            SendAuthToTrack.SendAuthToTrackSuccess.INSTANCE,
            TrackIdParam(trackId),
            UidParam(uid)
        )
    }
}
