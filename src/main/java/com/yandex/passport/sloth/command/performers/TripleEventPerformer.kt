/*
 * Sends a request to open an external url to the event bus as an OpenExternalUrl command, with the
 * url and two flags passed on unchanged.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.OpenExternalUrlData
import result.Either
import javax.inject.Inject

internal class TripleEventPerformer @Inject constructor(
    private val eventSender: SlothEventBus
) : CommandPerformer<OpenExternalUrlData> {
    override suspend fun perform(data: OpenExternalUrlData): Either<CommandError, SerializableCommand> {
        // This goes out through emitCommand rather than emitResult, and the auth-url and
        // web-view-closed flags are copied as read.
        eventSender.emitCommand(
            SlothCommand.OpenExternalUrl(data.url, data.isAuthUrlRequired, data.isWebViewClosed)
        )
        // There is no error path, so an empty success is returned once the command is sent.
        return Either.of(NullCommand.INSTANCE)
    }
}
