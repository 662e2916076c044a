/*
 * Sends push-subscription and notification analytics. Every method pairs one fixed
 * PushSubscriptionEvent object with parameter wrappers built from its arguments and hands them to
 * reportWithParams or reportWithParamList from BaseReporter. Nullable push, track and platform ids
 * go into their wrappers unchanged, and subscription results are reduced to their status before
 * reporting. The isEnabled override reads the push-reporting flag from FeatureFlags on each
 * access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.PushPlatform
import com.yandex.passport.common.core.Uid
import com.yandex.passport.data.models.StatusResult
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.push.PushPayloadReportParams
import com.yandex.passport.internal.push.PicturePayload
import com.yandex.passport.internal.push.PushPayload
import com.yandex.passport.internal.report.DeviceIdParam
import com.yandex.passport.internal.report.EventNameParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ForceUpdate
import com.yandex.passport.internal.report.NotificationMessageParam
import com.yandex.passport.internal.report.OutMessageCompanion
import com.yandex.passport.internal.report.PushIdParam
import com.yandex.passport.internal.report.PushPermissionParam
import com.yandex.passport.internal.report.PushPlatformEntry
import com.yandex.passport.internal.report.PushPlatformParam
import com.yandex.passport.internal.report.PushSubscriptionEvent
import com.yandex.passport.internal.report.PushesEnabledOnDeviceParam
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.ResultParam
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UserIdLoggedInParam
import com.yandex.passport.internal.report.WasTransferredTokenParam

import javax.inject.Inject

import kotlin.Result

/**
 * FeatureFlags is held only for the isEnabled getter; no report method reads it directly.
 */
internal class PushReporter2 @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * result.map keeps a failure as the same failure and turns a success into its status, so
     * ResultParam gets a Result of the status rather than the whole StatusResult; the three
     * booleans go out as separate parameters.
     */
    fun reportPushRegistration(
        uid: Uid,
        pushPlatform: PushPlatform,
        result: Result<StatusResult>,
        forceUpdate: Boolean,
        pushesEnabled: Boolean,
        userLoggedIn: Boolean
    ) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionSubscribeSend.INSTANCE,
            UidParam(uid),
            PushPlatformEntry(pushPlatform),
            ResultParam(result.map { it.status }),
            ForceUpdate(forceUpdate),
            PushesEnabledOnDeviceParam(pushesEnabled),
            UserIdLoggedInParam(userLoggedIn)
        )
    }

    /**
     * Sends TokenChanged with only the platform and whether the token was transferred; no uid is
     * attached.
     */
    fun reportPushState(pushPlatform: PushPlatform, wasTransferredToken: Boolean) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionTokenChanged.INSTANCE,
            PushPlatformEntry(pushPlatform),
            WasTransferredTokenParam(wasTransferredToken)
        )
    }

    /**
     * Handles the result the same way as reportPushRegistration, but sends it under the
     * UnsubscribeSend event and without the flag parameters.
     */
    fun reportPushResult(uid: Uid, pushPlatform: PushPlatform, result: Result<StatusResult>) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionUnsubscribeSend.INSTANCE,
            UidParam(uid),
            PushPlatformEntry(pushPlatform),
            ResultParam(result.map { it.status })
        )
    }

    /**
     * This is a getter rather than a stored value, so each read asks FeatureFlags again and a flag
     * change shows up without a new reporter.
     */
    override val isEnabled: Boolean get() = feature.isPushReportingEnabled()

    /**
     * Sent as TwoFaCodeLoadingFailed; a null pushId, trackId or platform is still wrapped and
     * passed on.
     */
    fun reportPushError(error: Throwable, pushId: String?, trackId: String?, platform: String?) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionTwoFaCodeLoadingFailed.INSTANCE,
            ThrowableParam(error),
            ThrowableMessageParam(error),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            PushPlatformParam(platform)
        )
    }

    /**
     * Sent as FailedCreateNotificationChannel with the throwable and its message.
     */
    fun reportThrowable(th: Throwable) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionFailedCreateNotificationChannel.INSTANCE,
            ThrowableParam(th),
            ThrowableMessageParam(th)
        )
    }

    /**
     * Sends FailedFallbackToAnotherChannel; appId travels in OutMessageCompanion.
     */
    fun reportDeviceRegistered(uid: Uid, deviceId: String, appId: String, pushId: String?, trackId: String?) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionFailedFallbackToAnotherChannel.INSTANCE,
            UidParam(uid),
            DeviceIdParam(deviceId),
            OutMessageCompanion(appId),
            PushIdParam(pushId),
            TrackIdParam(trackId)
        )
    }

    /**
     * Takes the same parameters as reportDeviceRegistered plus a raw "fallback_channel" entry
     * placed first, and sends them under the FallbackToAnotherChannel event instead.
     */
    fun reportFallbackChannel(
        fallbackChannel: String,
        uid: Uid,
        deviceId: String,
        appId: String,
        pushId: String?,
        trackId: String?
    ) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionFallbackToAnotherChannel.INSTANCE,
            ReportParam("fallback_channel", fallbackChannel),
            UidParam(uid),
            DeviceIdParam(deviceId),
            OutMessageCompanion(appId),
            PushIdParam(pushId),
            TrackIdParam(trackId)
        )
    }

    /**
     * Accepts only Exception, not any Throwable, and tags it with the platform under
     * GetTokenError.
     */
    fun reportPushException(pushPlatform: PushPlatform, exception: Exception) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionGetTokenError.INSTANCE,
            PushPlatformEntry(pushPlatform),
            ThrowableParam(exception),
            ThrowableMessageParam(exception)
        )
    }

    /**
     * Sends NotificationCreate with the uid, device, app, message and ids, and wraps each nullable
     * string as given.
     */
    fun reportPushDelivery(
        uid: Uid,
        platform: String?,
        eventName: String?,
        deviceId: String,
        appId: String,
        message: String?,
        pushId: String?,
        trackId: String?,
        pushPlatform: String?
    ) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionNotificationCreate.INSTANCE,
            UidParam(uid),
            PushPlatformParam(platform),
            EventNameParam(eventName),
            DeviceIdParam(deviceId),
            OutMessageCompanion(appId),
            NotificationMessageParam(message),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            PushPlatformParam(pushPlatform)
        )
    }

    /**
     * Sends NotificationDismiss with the uid, device, app, message, push and track ids and
     * platform.
     */
    fun reportPushReceived(
        uid: Uid,
        deviceId: String,
        appId: String,
        message: String?,
        pushId: String?,
        trackId: String?,
        platform: String?
    ) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionNotificationDismiss.INSTANCE,
            UidParam(uid),
            DeviceIdParam(deviceId),
            OutMessageCompanion(appId),
            NotificationMessageParam(message),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            PushPlatformParam(platform)
        )
    }

    /**
     * The boolean goes out as PushPermissionParam under PermissionCheck.
     */
    fun reportPushEnabled(enabled: Boolean) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionPermissionCheck.INSTANCE,
            PushPermissionParam(enabled)
        )
    }

    /**
     * Unlike the other error reports, this one sends only ThrowableParam under PushParsingFailed,
     * with no separate message parameter.
     */
    fun reportThrowableFailure(throwable: Throwable) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionPushParsingFailed.INSTANCE,
            ThrowableParam(throwable)
        )
    }

    /**
     * The whole parameter list comes from PushPayloadReportParams; reportPushPayload uses the same
     * PushReceived event, so the two payload kinds share one key.
     */
    fun reportPicturePayload(pushPayload: PicturePayload) {
        reportWithParamList(
            PushSubscriptionEvent.PushSubscriptionPushReceived.INSTANCE,
            PushPayloadReportParams.picturePayloadParams(pushPayload)
        )
    }

    /**
     * Built like reportPicturePayload, but with the parameter set for a generic PushPayload.
     */
    fun reportPushPayload(pushPayload: PushPayload) {
        reportWithParamList(
            PushSubscriptionEvent.PushSubscriptionPushReceived.INSTANCE,
            PushPayloadReportParams.pushPayloadParams(pushPayload)
        )
    }

    /**
     * This method sends TwoFaShowWithCode and reportPushClicked sends TwoFaShowWithoutCode; both
     * take identical parameters, so only the event object tells them apart.
     */
    fun reportPushShown(uid: Uid, deviceId: String, appId: String, pushId: String?, trackId: String?,
                        platform: String?) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionTwoFaShowWithCode.INSTANCE,
            UidParam(uid),
            DeviceIdParam(deviceId),
            OutMessageCompanion(appId),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            PushPlatformParam(platform)
        )
    }

    fun reportPushClicked(uid: Uid, deviceId: String, appId: String, pushId: String?, trackId: String?,
                          platform: String?) {
        reportWithParams(
            PushSubscriptionEvent.PushSubscriptionTwoFaShowWithoutCode.INSTANCE,
            UidParam(uid),
            DeviceIdParam(deviceId),
            OutMessageCompanion(appId),
            PushIdParam(pushId),
            TrackIdParam(trackId),
            PushPlatformParam(platform)
        )
    }
}
