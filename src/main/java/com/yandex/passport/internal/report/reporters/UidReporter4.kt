/*
 * Sends phone-number events for a uid given as a string, and isEnabled reads the phone-number
 * reporting flag from FeatureFlags on each access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.BindPhoneNumber
import com.yandex.passport.internal.report.ConfirmPhoneNumberEvent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.UidStringParam

import javax.inject.Inject

internal class UidReporter4 @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean get() = feature.isPhoneNumberReportingEnabled()

    /**
     * Sends BindPhoneNumber.Started with the uid string wrapped unchanged.
     */
    fun reportAccountEvent(uid: String) {
        reportWithParams(BindPhoneNumber.Started.INSTANCE, UidStringParam(uid))
    }

    /**
     * Sends ConfirmPhoneNumberCancelled; reportLogoutEvent below sends ConfirmPhoneNumberSuccess
     * with the same single parameter.
     */
    fun reportLoginEvent(uid: String) {
        reportWithParams(ConfirmPhoneNumberEvent.ConfirmPhoneNumberCancelled.INSTANCE, UidStringParam(uid))
    }

    fun reportLogoutEvent(uid: String) {
        reportWithParams(ConfirmPhoneNumberEvent.ConfirmPhoneNumberSuccess.INSTANCE, UidStringParam(uid))
    }
}
