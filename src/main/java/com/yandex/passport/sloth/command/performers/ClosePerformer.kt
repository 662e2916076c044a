/*
 * Handles a command without input by sending SlothCommand.ShowDebugUi through the command channel
 * of the event bus, then replying with the empty success command.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.NullCommand
import result.Either
import javax.inject.Inject

internal class ClosePerformer @Inject constructor(
    private val eventSender: SlothEventBus,
) : CommandPerformer<Unit> {
    override suspend fun perform(input: Unit): Either<CommandError, SerializableCommand> {
        // The event goes out before the reply is built, so it is sent even though the result
        // carries nothing.
        eventSender.emitCommand(SlothCommand.ShowDebugUi)
        return Either.Right(NullCommand.INSTANCE)
    }
}
