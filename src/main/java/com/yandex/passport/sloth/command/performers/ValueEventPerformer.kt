/*
 * Sends the value from a device-unbound payload to the event bus as a value result, then answers
 * with an empty successful command.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.SlothValueResult
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.DeviceUnbindedData
import result.Either
import javax.inject.Inject

internal class ValueEventPerformer @Inject constructor(
    private val eventSender: SlothEventBus,
) : CommandPerformer<DeviceUnbindedData> {

    override suspend fun perform(data: DeviceUnbindedData): Either<CommandError, SerializableCommand> {
        // The value is wrapped as it is, with no check, and sent through emitResult rather than
        // emitCommand.
        eventSender.emitResult(SlothValueResult(data.value))
        return Either.of(NullCommand.INSTANCE)
    }
}
