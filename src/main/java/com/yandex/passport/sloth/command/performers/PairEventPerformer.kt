/*
 * Handles FinishWithUrlData commands by sending their url and purpose to the event bus as a
 * result, not as a command.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.SlothOpenUrlResult
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.FinishWithUrlData
import result.Either
import javax.inject.Inject

/**
 * The event bus is the only dependency, and it is supplied by injection.
 */
internal class PairEventPerformer @Inject constructor(
    private val eventSender: SlothEventBus
) : CommandPerformer<FinishWithUrlData> {
    /**
     * Neither url nor purpose is checked here, so whatever the payload holds is forwarded.
     */
    override suspend fun perform(data: FinishWithUrlData): Either<CommandError, SerializableCommand> {
        // The url and purpose become an open-url result. The command always succeeds with an
        // empty result.
        eventSender.emitResult(SlothOpenUrlResult(data.url, data.purpose))
        return Either.of(NullCommand.INSTANCE)
    }
}
