/*
 * Reports encrypter failures with one of three event types (decrypt, encrypt or secrets failure),
 * attaching the throwable and a from string to each. Only the secrets variant also adds the crypt
 * type. isEnabled reads the encrypter-reporting flag on every access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.CryptTypeParam
import com.yandex.passport.internal.report.EncrypterEvent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.ThrowableParam

import javax.inject.Inject

internal class ExceptionReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean
        get() = feature.isEncrypterReportingEnabled()

    fun reportException(th: Throwable, from: String) = report(
        EncrypterEvent.EncrypterDecryptFailedEvent.instance,
        ThrowableParam(th), FromParam(from)
    )

    /**
     * This takes the same parameters as reportException but sends the encrypt-failure event.
     */
    fun reportExceptionOnly(th: Throwable, from: String) = report(
        EncrypterEvent.EncrypterEncryptFailedEvent.instance,
        ThrowableParam(th), FromParam(from)
    )

    fun reportExceptionWithType(th: Throwable, from: String, typeCrypt: String) = report(
        EncrypterEvent.EncrypterSecretsFailedEvent.instance,
        ThrowableParam(th), FromParam(from), CryptTypeParam(typeCrypt)
    )
}
