/*
 * Each method sends one auto-login outcome through BaseReporter's report calls: no accounts found
 * passes only the event key, disabled accounts add their uids, and the other outcomes add the
 * run's mode, with the throwable on failure or the signed-in uid on success.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.PassportAutoLoginMode
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.report.Autologin
import com.yandex.passport.internal.report.DisabledAutologinUidsParam
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidStringParam
import javax.inject.Inject
import com.yandex.passport.internal.report.EventReporter as CoreEventReporter

/**
 * Reports the auto login's outcomes under the "autologin" keys, with the mode it ran in.
 */
internal class EventReporter @Inject constructor(
    eventReporter: CoreEventReporter
) : BaseReporter(eventReporter) {

    fun reportAccountsNotFound() {
        reportEmpty(Autologin.Fail.Empty.INSTANCE)
    }

    /**
     * Unlike the other failures, no mode is attached here, only the uids for which auto login is
     * off.
     */
    fun reportAccountsDisabled(uids: List<Uid>) {
        report(Autologin.Fail.DisabledForAccount.INSTANCE, DisabledAutologinUidsParam(uids))
    }

    fun reportMoreThanOne(mode: PassportAutoLoginMode) {
        report(Autologin.Fail.MoreThanOne.INSTANCE, ModeParam(mode))
    }

    fun reportFailure(mode: PassportAutoLoginMode, error: Throwable) {
        report(Autologin.Error.INSTANCE, ModeParam(mode), ThrowableParam(error))
    }

    fun reportSuccess(mode: PassportAutoLoginMode, uid: Long) {
        // The uid goes in as its decimal text, so 42 is reported as "42".
        report(Autologin.Success.INSTANCE, ModeParam(mode), UidStringParam(uid.toString()))
    }

    /**
     * Private to this reporter; it puts the mode under "mode" by its enum constant name.
     */
    private class ModeParam(mode: PassportAutoLoginMode) : ReportParameter {
        override val name: String = "mode"
        override val value: String = mode.name
    }
}
