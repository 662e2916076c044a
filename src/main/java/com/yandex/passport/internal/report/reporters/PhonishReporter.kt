package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.PhonishEvent
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import javax.inject.Inject

/**
 * Written from its callers (UidReporterFactory, which builds it from the event reporter and the
 * feature flags; the router and the phone and SMS-code screens of sign-in): the phonish steps of
 * sign-in, sent while uid reporting is on.
 */
internal class PhonishReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean
        get() = feature.isUidReportEnabled()

    /**
     * A phonish registration for the selected account [uid]; [withPortal] is what the router
     * passes, the inverse of the prefer-phonish-auth setting.
     */
    fun reportPhonishRegistration(uid: Uid, withPortal: Boolean) {
        report(PhonishEvent.PhonishRegistration.INSTANCE, UidParam(uid), WithPortalParam(withPortal))
    }

    fun reportUid(uid: Uid) {
        reportUid(PhonishEvent.PhonishUid.INSTANCE, uid)
    }

    fun reportAccountFound(uid: Uid) {
        reportUid(PhonishEvent.PhonishAccountFound.INSTANCE, uid)
    }

    fun reportAccountNotFound(exception: AccountNotFoundException, uid: Uid) {
        report(PhonishEvent.PhonishAccountNotFound.INSTANCE, UidParam(uid), ThrowableParam(exception))
    }

    private class WithPortalParam(withPortal: Boolean) : ReportParameter {
        override val name = "with_portal"
        override val value = withPortal.toString()
    }
}
