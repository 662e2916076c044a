/*
 * Decides whether an incoming call message may ring on this device, returning the first reason it
 * cannot, or null when every check passes. Checks run in a fixed order: already handled,
 * notifications, active call, ringing meeting, cellular call, then media session. Each step from
 * notifications on is logged as a tech_call_check event before it runs. Guids of calls that become
 * active come from the active call holder's state flow, collected in the profile scope, and are
 * kept in a small LRU cache so that a late copy of the same call message is rejected.
 */
package com.yandex.messaging.internal.authorized.chat.calls

import android.os.Handler
import android.os.Looper
import android.util.LruCache
import assertions.Assertions
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.net.entities.proto.calls.CallingMessage
import com.yandex.messaging.internal.authorized.notifications.RingingCallsNotificationChannel
import com.yandex.messaging.internal.authorized.calls.ActiveCallHolder
import com.yandex.messaging.internal.calls.CellularCallObservable
import com.yandex.messaging.profile.ProfileCoroutineScope
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger2
import meetings.Telemost.TelemostStatus
import rtc.media.MediaSessionFactory

class CallsAvailabilityChecker @Inject constructor(
    @Named(value = "messenger_logic") logicHandler: Handler,
    private val cellularCallObservable: CellularCallObservable,
    private val mediaSessionFactory: Lazy<MediaSessionFactory>,
    private val callHolder: ActiveCallHolder,
    private val ringingCallsNotificationChannel: RingingCallsNotificationChannel,
    private val analytics: AppMetricaReporter,
    profileScope: ProfileCoroutineScope,
    private val meetingsInteractor: TelemostStatus
) {
    /**
     * Holds the ten most recently used guids, and an eleventh evicts the least recently used,
     * after which a late message for that call is no longer caught here.
     */
    private val handledCallGuids = LruCache<String, Boolean>(SIZE_LIMIT)

    /**
     * blocking is true only for an active call, a ringing meeting and a cellular call; every other
     * result carries false.
     */
    sealed class CheckResult constructor(
            val description: String,
            val blocking: Boolean
    ) {
        object HasThisCall : CheckResult("has this call", false)
        object HasActiveCall : CheckResult("has active call", true)
        object HasActiveMeetingRinging : CheckResult("has active meeting ringing", true)
        object HasCellularCall : CheckResult("has cellular call", true)
        object NotificationsDisabled : CheckResult("notifications disabled", false)
        object IncomingNotificationsDisabled : CheckResult("incoming notifications disabled", false)
        object CallHandled : CheckResult("call handled", false)
    }

    init {
        val looper = logicHandler.looper
        val currentLooper = Looper.myLooper()
        // Construction must happen on the logic handler's looper, and this check runs only when
        // assertions are enabled.
        if (!Assertions.isDisabled()) {
            Assertions.checkEquals("Oh no why", looper, currentLooper)
        }
        callHolder.callState.onEach {
            it?.let {
                handledCallGuids.put(it.details.guid, true)
            }
        }.launchIn(profileScope)
    }

    fun checkAvailability(message: CallingMessage): CheckResult? {
        val callGuid = message.callGuid
        // The handled check comes before any analytics step, so a repeat message produces no
        // tech_call_check event.
        if (handledCallGuids.get(callGuid) == true) {
            if (Logger2.isEnabled()) {
                Logger2.warn("CallsAvailabilityChecker", "Already handled callGuid=" + callGuid + ", probably delayed push message")
            }
            return CheckResult.CallHandled
        }

        reportCheckStep(callGuid, "notifications")
        if (ringingCallsNotificationChannel.areNotificationsDisabled()) {
            return CheckResult.NotificationsDisabled
        }

        if (ringingCallsNotificationChannel.areIncomingNotificationsDisabled()) {
            return CheckResult.IncomingNotificationsDisabled
        }

        reportCheckStep(callGuid, "active call")
        // When a call is active, the result only tells this same call apart from a different one,
        // and the later checks are skipped.
        val activeCallGuid = callHolder.callState.value?.details?.guid
        if (activeCallGuid != null) {
            if (Logger2.isEnabled()) {
                Logger2.warn("CallsAvailabilityChecker", "We already have a call")
            }
            return if (activeCallGuid == callGuid) {
                CheckResult.HasThisCall
            } else {
                CheckResult.HasActiveCall
            }
        }

        reportCheckStep(callGuid, "active meeting ringing")
        if (meetingsInteractor.currentSource != null) {
            if (Logger2.isEnabled()) {
                Logger2.warn("CallsAvailabilityChecker", "We already have a meeting ringing")
            }
            return CheckResult.HasActiveMeetingRinging
        }

        reportCheckStep(callGuid, "cellular call")
        if (cellularCallObservable.hasCellularCall()) {
            return CheckResult.HasCellularCall
        }

        reportCheckStep(callGuid, "media session")
        // The Lazy is asked for its factory only once every earlier check has passed.
        androidx.appcompat.app.v.a(mediaSessionFactory.get())

        return null
    }

    private fun reportCheckStep(callGuid: String, checkStep: String) {
        analytics.logEventWithTwoParams("tech_call_check", "call_guid", callGuid, "check_step", checkStep)
    }

    companion object {
        private const val SIZE_LIMIT = 10
    }
}
