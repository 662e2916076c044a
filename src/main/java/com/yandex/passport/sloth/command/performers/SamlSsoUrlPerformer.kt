/*
 * Turns a SAML SSO auth URL into a SamlSsoAuth action, publishes it on the event bus and returns
 * NullCommand, or returns an error when the URL is absent.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.SamlSsoAuthData
import javax.inject.Inject
import result.Either

internal class SamlSsoUrlPerformer @Inject constructor(
    private val eventSender: SlothEventBus
) : CommandPerformer<SamlSsoAuthData> {

    override suspend fun perform(data: SamlSsoAuthData): Either<CommandError, SerializableCommand> {
        // A null authUrl returns MissingParameterError naming samlSsoUrl, so no action is emitted.
        val samlSsoUrl = data.authUrl
            ?: return Either.of(CommandError.MissingParameterError("samlSsoUrl"))
        val action = SlothAuthAction.SamlSsoAuth(samlSsoUrl.urlString)

        // The action is published before the success result is returned.
        eventSender.emitAuth(action)

        return Either.of(NullCommand.INSTANCE)
    }
}
