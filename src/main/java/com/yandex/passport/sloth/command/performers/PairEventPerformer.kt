package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.SlothOpenUrlResult
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.EmptyCommandResult
import com.yandex.passport.sloth.command.data.PairEvent
import result.Either
import javax.inject.Inject

internal class PairEventPerformer @Inject constructor(
    private val eventSender: SlothEventBus
) : CommandPerformer<PairEvent> {
    override suspend fun perform(data: PairEvent): Either<CommandError, CommandResult> {
        // The purpose and url become an open-url result, and the third argument is always null
        // here. The command always succeeds with an empty result.
        eventSender.emitResult(SlothOpenUrlResult(data.purpose, data.url, null))
        return Either.of(EmptyCommandResult)
    }
}
