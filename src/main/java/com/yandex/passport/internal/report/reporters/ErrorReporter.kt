/*
 * Turns WebAuthn availability, registration and sign-in outcomes into analytics events through the
 * inherited reportEvent and reportSimpleEvent helpers. Each method sends exactly one fixed
 * WebAuthn event. The three error methods attach the throwable plus a separate message parameter,
 * the flag methods a boolean, the id methods an id, and reportEmpty and reportPlain no parameters.
 * The class adds no state of its own, so calls can come in any order.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.IdParam
import com.yandex.passport.internal.report.IsWebauthnAvailableParam
import com.yandex.passport.internal.report.SupportWebauthnParam
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.WebAuthn
import javax.inject.Inject

internal class ErrorReporter @Inject constructor(
    eventReporter: EventReporter
) : BaseReporter(eventReporter) {

    /**
     * Availability-check failure uses the same throwable and message pair as the register and
     * sign-in failures below, so all three carry identical parameters.
     */
    fun reportFirstError(error: Throwable) {
        reportEvent(
            eventName = WebAuthn.WebAuthnCheckAvailabilityFailed.INSTANCE,
            ThrowableParam(throwable = error),
            ThrowableMessageParam(error)
        )
    }

    fun reportFirstFlag(available: Boolean) {
        reportEvent(
            eventName = WebAuthn.WebAuthnCheckAvailabilitySuccess.INSTANCE,
            IsWebauthnAvailableParam(available)
        )
    }


    /**
     * Sends the availability check-start event, with the supported value carried as
     * SupportWebauthnParam.
     */
    fun reportSecondFlag(supported: Boolean) {
        reportEvent(eventName = WebAuthn.WebAuthnCheckAvailabilityStart.INSTANCE, SupportWebauthnParam(supported))
    }

    fun reportEmpty() {
        reportSimpleEvent(eventName = WebAuthn.WebAuthnRegister.INSTANCE)
    }

    fun reportSecondError(error: Throwable) {
        reportEvent(
            eventName = WebAuthn.WebAuthnRegisterFailed.INSTANCE,
            ThrowableParam(throwable = error),
            ThrowableMessageParam(error)
        )
    }

    /**
     * Register-finished event; reportSecondId sends the same IdParam under the sign-in-finished
     * event instead.
     */
    fun reportFirstId(id: String) {
        reportEvent(eventName = WebAuthn.WebAuthnRegisterFinished.INSTANCE, IdParam(id = id))
    }

    fun reportPlain() {
        reportSimpleEvent(eventName = WebAuthn.WebAuthnSignIn.INSTANCE)
    }

    fun reportThirdError(error: Throwable) {
        reportEvent(
            eventName = WebAuthn.WebAuthnSignInFailed.INSTANCE,
            ThrowableParam(throwable = error),
            ThrowableMessageParam(error)
        )
    }

    fun reportSecondId(id: String) {
        reportEvent(eventName = WebAuthn.WebAuthnSignInFinished.INSTANCE, IdParam(id = id))
    }
}
