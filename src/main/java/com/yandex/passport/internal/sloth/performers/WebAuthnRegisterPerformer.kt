/*
 * Runs the other WebAuthn command: it passes the optional JSON string to the client's authenticate
 * call and wraps the outcome with WebAuthnResultFactory, in the same way as
 * WebAuthnAuthenticatePerformer but with its own reporter calls. On success the id parsed from the
 * response is reported; on failure the error is reported and returned as a status "error" object
 * rather than a CommandError.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.report.reporters.ErrorReporter
import com.yandex.passport.internal.sloth.webauthn.WebAuthnClient
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.data.SlothParams
import result.Either
import javax.inject.Inject

internal class WebAuthnRegisterPerformer @Inject constructor(
    private val client: WebAuthnClient,
    private val reporter: ErrorReporter
) : CommandExecutor<String?> {

    override suspend fun execute(
        params: SlothParams,
        data: String?
    ): Either<CommandError, SerializableCommand> {
        reporter.reportPlain()
        return client.authenticate(data).fold(
            onSuccess = {
                reporter.reportSecondId(WebAuthnResultFactory.parseId(it))

                Either.of(WebAuthnResultFactory.successResult(it))
            },
            onFailure = {
                reporter.reportThirdError(it)

                Either.of(WebAuthnResultFactory.errorResult(it.message))
            }
        )
    }
}
