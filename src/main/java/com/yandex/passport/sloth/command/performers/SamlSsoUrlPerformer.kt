package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.data.SamlSsoAuthData
import javax.inject.Inject
import ok.CommandRegistry

class SamlSsoUrlPerformer @Inject constructor(
    private val eventSender: SlothEventBus
) : CommandPerformer<SamlSsoAuthData> {

    override suspend fun perform(data: SamlSsoAuthData): CommandRegistry {
        // A missing authUrl ends the command with a MissingParameterError naming "samlSsoUrl", and
        // no auth event is emitted.
        val samlSsoUrl = data.authUrl
            ?: return CommandRegistry.asResult(CommandError.MissingParameterError("samlSsoUrl"))
        val action = SlothAuthAction.SamlSsoAuth(samlSsoUrl, null)

        // The auth event is emitted before the success result is returned, so listeners receive
        // the URL before the command completes.
        eventSender.emitAuth(action)

        return CommandRegistry.asResult(CommandResult)
    }
}
