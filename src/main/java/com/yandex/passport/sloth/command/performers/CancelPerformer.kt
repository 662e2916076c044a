/*
 * Handles a command without input by emitting SlothAuthAction.Idle on the auth channel of the
 * event bus, then replying with the empty success command.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.NullCommand
import result.Either
import javax.inject.Inject

internal class CancelPerformer @Inject constructor(
    private val eventSender: SlothEventBus,
) : CommandPerformer<Unit> {
    override suspend fun perform(input: Unit): Either<CommandError, SerializableCommand> {
        eventSender.emitAuth(SlothAuthAction.Idle)
        // There is no failure branch, and the reply carries no payload beyond success.
        return Either.Right(NullCommand.INSTANCE)
    }
}
