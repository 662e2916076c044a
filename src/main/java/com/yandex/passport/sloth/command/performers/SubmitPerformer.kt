/*
 * Forwards the phone number from the command's StorePhoneNumberData to the auth flow as a
 * StorePhoneNumber action, then replies with the empty success command.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.StorePhoneNumberData
import result.Either
import javax.inject.Inject

internal class SubmitPerformer @Inject constructor(
    private val eventSender: SlothEventBus,
) : CommandPerformer<StorePhoneNumberData> {
    override suspend fun perform(input: StorePhoneNumberData): Either<CommandError, SerializableCommand> {
        // The number is passed on unchanged. Nothing here checks its format, so this call never
        // returns a CommandError.
        eventSender.emitAuth(SlothAuthAction.StorePhoneNumber(input.phoneNumber))
        return Either.Right(NullCommand.INSTANCE)
    }
}
