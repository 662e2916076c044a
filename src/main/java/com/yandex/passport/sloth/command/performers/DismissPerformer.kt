/*
 * Handles a command without input by publishing the shared CloseEvent on the result channel of the
 * event bus, then replying with the empty success command.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.CloseEvent
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.NullCommand
import result.Either
import javax.inject.Inject

internal class DismissPerformer @Inject constructor(
    private val eventSender: SlothEventBus
) : CommandPerformer<Unit> {
    override suspend fun perform(input: Unit): Either<CommandError, SerializableCommand> {
        // This uses emitResult, not the emitAuth channel that the other performers here use.
        eventSender.emitResult(CloseEvent.instance)
        return Either.Right(NullCommand.INSTANCE)
    }
}
