/*
 * Sends silent-push analytics events, each tagged with the push id and, in most cases, the account
 * uid and track id, plus an actuality flag or a throwable where the call supplies one. The
 * reporter keeps no state and does not override isEnabled. Each method sends exactly one event
 * through reportEvent, with parameters built straight from its arguments.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.IsActualParam
import com.yandex.passport.internal.report.PushIdParam
import com.yandex.passport.internal.report.PushSilent
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidStringParam
import javax.inject.Inject

internal class TrackEventReporter @Inject constructor(
    eventReporter: EventReporter
) : BaseReporter(eventReporter) {

    /**
     * The uid is passed as a Long to UidStringParam, and the push and track ids may be null.
     */
    fun reportTrackStarted(uid: Long, pushId: String?, trackId: String?, isActual: Boolean) {
        reportEvent(PushSilent.PushSilentGetSavedPush.INSTANCE,
            UidStringParam(uid),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            IsActualParam(isActual)
        )
    }

    fun reportTrackCompleted(uid: Long, pushId: String?, trackId: String?) {
        reportEvent(PushSilent.PushSilentRequestOtp.INSTANCE,
            UidStringParam(uid),
            PushIdParam(pushId),
            TrackIdParam(trackId)
        )
    }

    /**
     * The throwable goes in twice, once as ThrowableParam and once as ThrowableMessageParam.
     */
    fun reportTrackError(uid: Long, pushId: String?, trackId: String, throwable: Throwable) {
        reportEvent(PushSilent.PushSilentRequestOtpFailed.INSTANCE,
            UidStringParam(uid),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            ThrowableParam(throwable),
            ThrowableMessageParam(throwable)
        )
    }

    fun reportTrackAborted(uid: Long, pushId: String?, trackId: String) {
        reportEvent(PushSilent.PushSilentRequestOtpSuccess.INSTANCE,
            UidStringParam(uid),
            PushIdParam(pushId),
            TrackIdParam(trackId)
        )
    }

    fun reportTrackResult(uid: Long, pushId: String?, trackId: String?, isActual: Boolean) {
        reportEvent(PushSilent.PushSilentSavePush.INSTANCE,
            UidStringParam(uid),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            IsActualParam(isActual)
        )
    }

    /**
     * Only the push id is attached; this event has no uid or track id.
     */
    fun reportSimpleEvent(pushId: String?) {
        reportEvent(PushSilent.PushSilentDeleteSavedPush.INSTANCE, PushIdParam(pushId))
    }
}
