/*
 * Tells the web page whether WebAuthn can be used, as a JSON object holding one boolean. The
 * property isSupportWebAuthN is checked first, and when it is off the client is never asked.
 * Otherwise the client's availability answer is passed through, and a failed query is reported and
 * treated as unavailable.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.report.reporters.ErrorReporter
import com.yandex.passport.internal.sloth.webauthn.WebAuthnClient
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.JsonHelpers
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.data.SlothParams
import app.json3.putBoolean
import result.Either
import javax.inject.Inject

internal class WebAuthnAvailabilityPerformer @Inject constructor(
    private val client: WebAuthnClient,
    private val properties: PassportPropertiesImpl,
    private val reporter: ErrorReporter
) : CommandExecutor<Unit> {

    override suspend fun execute(
        params: SlothParams,
        data: Unit
    ): Either<CommandError, SerializableCommand> {
        // The flag is reported before the early return, so it is recorded even when WebAuthn is
        // switched off.
        reporter.reportSecondFlag(properties.isSupportWebAuthN)
        if (!properties.isSupportWebAuthN) return Either.of(availabilityResult(false))

        return client.getAvailability().fold(
            onSuccess = {
                reporter.reportFirstFlag(it)

                Either.of(availabilityResult(it))
            },
            onFailure = {
                reporter.reportFirstError(it)

                Either.of(availabilityResult(false))
            }
        )
    }

    /**
     * Produces for example {"webAuthNAvailable": false}, the only shape this performer ever
     * returns.
     */
    private fun availabilityResult(available: Boolean) =
        JsonHelpers.buildJsObject {
            it.putBoolean(
                KEY_WEB_AUTHN_AVAILABLE,
                available
            )
        }

    private companion object {
        const val KEY_WEB_AUTHN_AVAILABLE = "webAuthNAvailable"
    }
}
