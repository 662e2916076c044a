/*
 * Sends master-token and client-token analytics events through the inherited report call; each
 * method pairs one fixed event type with the parameters it attaches. isEnabled is recomputed from
 * FeatureFlags on every read rather than cached, so a flag change applies from the next access on.
 * The drop and revoke methods also write a DEBUG line to PassportLogger after the event is handed
 * to report, and they return report's own result unchanged through also.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ClientToken2
import com.yandex.passport.internal.report.ErrorEntry
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.FromLoginSdkParam
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.LocationIdParam
import com.yandex.passport.internal.report.MasterTokenEvent
import com.yandex.passport.internal.report.MaskMasterTokenParam
import com.yandex.passport.internal.report.MemberUidParam
import com.yandex.passport.internal.report.MuidParam
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UidStringParam
import com.yandex.passport.internal.report.XtokenHasMuidParam

import javax.inject.Inject

internal class AccountEventReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags

) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean
        get() = feature.isAccountReportingEnabled()

    /**
     * The reason parameter is built from place.get(extra), but the debug log below uses
     * place.get() with no argument, so extra reaches only the event and never the log. When uid is
     * null the uid parameter is left out rather than sent as null.
     */
    fun reportDrop(
        place: DropPlace,
        uid: Uid?,
        extra: String? = null,
    ) = report(
        MasterTokenEvent.MasterTokenDropped.INSTANCE,
        *buildList<ReportParameter> {
            add(ReasonParam(place.get(extra)))
            if (uid != null) add(UidParam(uid))
        }.toTypedArray()
    ).also {
        // Checking PassportLogger.isEnabled first means place.get() is not called at all when
        // logging is off.
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, place.get())
        }
    }

    fun reportUid(uid: String) =
        report(ClientToken2.TokenReceived.Success.INSTANCE, UidStringParam(uid))

    /**
     * null.toString() is the string "null", so every event sent from here carries the text null as
     * its uid parameter rather than leaving it out.
     */
    fun reportError(error: String) = reportErrorWithUid(error, null.toString())

    fun reportErrorWithUid(error: String, uid: String) = report(
        ClientToken2.TokenReceived.Error.INSTANCE,
        ErrorEntry(error),
        UidStringParam(uid)
    )

    /**
     * Unlike reportAnalytics, this always sends the literal "false" as the login-SDK flag. Both
     * muid and memberUid are passed to their parameter wrappers even when null.
     */
    fun reportFailure(
        uid: Long,
        muid: Long?,
        memberUid: Long?,
        from: String,
        error: String,
        locationId: Long
    ) = report(
        MasterTokenEvent.MasterTokenReceivedError.INSTANCE,
        UidStringParam(uid), MuidParam(muid), MemberUidParam(memberUid),
        ErrorEntry(error),
        FromParam(from), FromLoginSdkParam("false"),
        LocationIdParam(locationId)
    )

    /**
     * Sends the same error event as reportFailure but identifies it by track id instead of uid
     * values. A null trackId is handed to TrackIdParam as is.
     */
    fun reportErrorWithFrom(
        trackId: String?,
        from: String,
        error: String,
        locationId: Long
    ) = report(
        MasterTokenEvent.MasterTokenReceivedError.INSTANCE,
        ErrorEntry(error),
        TrackIdParam(trackId), FromParam(from),
        FromLoginSdkParam("false"), LocationIdParam(locationId)
    )

    fun reportSuccess(
        uid: Long,
        muid: Long?,
        memberUid: Long?,
        from: String,
        locationId: Long
    ) = report(
        MasterTokenEvent.MasterTokenReceivedSuccess.INSTANCE,
        UidStringParam(uid), MuidParam(muid), MemberUidParam(memberUid),
        FromParam(from), FromLoginSdkParam("false"), LocationIdParam(locationId)
    )

    /**
     * Shares the success event with reportSuccess but adds the x-token muid flag and drops the
     * member uid. It takes both the from value and the login-SDK flag from analyticsFromValue
     * instead of fixing the flag to "false", and its locationId may be null.
     */
    fun reportAnalytics(
        uid: Long,
        muid: Long?,
        xTokenHasMuid: Boolean,
        analyticsFromValue: AnalyticsFromValue,
        locationId: Long?
    ) = report(
        MasterTokenEvent.MasterTokenReceivedSuccess.INSTANCE,
        UidStringParam(uid), MuidParam(muid), XtokenHasMuidParam(xTokenHasMuid),
        FromParam(analyticsFromValue.fromValue), FromLoginSdkParam(analyticsFromValue.fromLoginSdk),
        LocationIdParam(locationId)
    )

    fun reportWithFrom(trackId: String?, from: String, locationId: Long) =
        report(
            MasterTokenEvent.MasterTokenReceivedSuccess.INSTANCE,
            TrackIdParam(trackId), FromParam(from), FromLoginSdkParam("false"),
            LocationIdParam(locationId)
        )

    /**
     * Only this method sends the started event. It matches reportWithFrom apart from the event
     * type and a nullable locationId.
     */
    fun reportWithSource(trackId: String?, from: String, locationId: Long?) =
        report(
            MasterTokenEvent.MasterTokenReceivedStarted.INSTANCE,
            TrackIdParam(trackId), FromParam(from), FromLoginSdkParam("false"),
            LocationIdParam(locationId)
        )

    /**
     * The master token string is passed straight to MaskMasterTokenParam. A null member gives
     * MuidParam a null value, and the debug log repeats only the place text, not the throwable.
     */
    fun reportRevokeError(
        place: RevokePlace,
        uid: Uid,
        member: Uid?,
        masterToken: String,
        throwable: Throwable
    ) = report(
        MasterTokenEvent.MasterTokenRevokeFailed.INSTANCE,
        MaskMasterTokenParam(masterToken), ReasonParam(place.get()),
        UidStringParam(uid.value), MuidParam(member?.value),
        ThrowableMessageParam(throwable)
    ).also {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, place.get())
        }
    }

    fun reportRevoke(
        place: RevokePlace,
        uid: Uid,
        member: Uid?,
        masterToken: String
    ) = report(
        MasterTokenEvent.MasterTokenRevoked.INSTANCE,
        MaskMasterTokenParam(masterToken), ReasonParam(place.get()),
        UidStringParam(uid.value), MuidParam(member?.value)
    ).also {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, place.get())
        }
    }

}
