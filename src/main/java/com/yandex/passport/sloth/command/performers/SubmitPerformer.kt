package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandStatusFinished
import com.yandex.passport.sloth.command.data.StorePhoneNumberData
import ok.CommandRegistry
import javax.inject.Inject

/**
 * Forwards the phone number from the input unchanged as an auth action; it does no checking or
 * formatting here.
 */
internal class SubmitPerformer @Inject constructor(
    private val eventSender: SlothEventBus,
) : CommandPerformer<StorePhoneNumberData> {
    override suspend fun perform(input: StorePhoneNumberData): CommandRegistry<CommandResult, CommandError> {
        // Whatever the input holds is passed on as is, so validating the phone number is left to
        // the bus listener.
        eventSender.emitAuth(SlothAuthAction.StorePhoneNumber(input.phoneNumber))
        return CommandRegistry.Success(CommandStatusFinished)
    }
}
