package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.CloseEvent
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandStatusFinished
import ok.CommandRegistry
import javax.inject.Inject

/**
 * Ends the flow by emitting the close result; it takes no input and always reports success.
 */
internal class DismissPerformer @Inject constructor(
    private val eventSender: SlothEventBus
) : CommandPerformer<Unit> {
    override suspend fun perform(input: Unit): CommandRegistry<CommandResult, CommandError> {
        // The result goes out before Finished is returned, so listeners see the close even if
        // nothing reads the status.
        eventSender.emitResult(CloseEvent)
        return CommandRegistry.Success(CommandStatusFinished)
    }
}
