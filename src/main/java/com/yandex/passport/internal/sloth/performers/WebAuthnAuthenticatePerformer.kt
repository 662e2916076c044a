/*
 * Runs a WebAuthn command: it hands the command's optional JSON string to the client's register
 * call and turns the outcome into a status object built by WebAuthnResultFactory. Each run reports
 * once before the call and once after it, an id on success or the error on failure. Failures come
 * back as a normal result with status "error", never as a CommandError.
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

internal class WebAuthnAuthenticatePerformer @Inject constructor(
    private val client: WebAuthnClient,
    private val reporter: ErrorReporter
) : CommandExecutor<String?> {

    override suspend fun execute(
        params: SlothParams,
        data: String?
    ): Either<CommandError, SerializableCommand> {
        reporter.reportEmpty()
        return client.register(data).fold(
            onSuccess = {
                reporter.reportFirstId(WebAuthnResultFactory.parseId(it))

                Either.of(WebAuthnResultFactory.successResult(it))
            },
            onFailure = {
                reporter.reportSecondError(it)

                Either.of(WebAuthnResultFactory.errorResult(it.message))
            }
        )
    }
}
