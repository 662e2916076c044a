package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.report.reporters.ErrorReporter
import com.yandex.passport.internal.sloth.webauthn.WebAuthnClient
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.data.SlothParams
import result.CommandRegistry
import javax.inject.Inject

internal class WebAuthnAuthenticatePerformer @Inject constructor(
    private val client: WebAuthnClient,
    private val reporter: ErrorReporter
) : CommandExecutor<String?, Unit> {

    /**
     * Named authenticate, but it calls register on the client; success and failure both come back
     * as a JSON result.
     */
    override suspend fun execute(
        params: SlothParams,
        data: String?
    ): CommandRegistry<CommandError, SerializableCommand> {
        // Reported before the client call, so it is sent even if the call fails.
        reporter.reportEmpty()
        return client.register(data).fold(
            onSuccess = {
                reporter.reportFirstId(WebAuthnResultFactory.parseId(it))

                CommandRegistry.from(WebAuthnResultFactory.successResult(it))
            },
            onFailure = {
                reporter.reportSecondError(it)

                CommandRegistry.from(WebAuthnResultFactory.errorResult(it.message))
            }
        )
    }
}
