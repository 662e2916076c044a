/*
 * Reads the account id from the injected SlothParams, not from the command input, which is Unit.
 * When the request variant is Relogin, its uid goes onto the event bus as DeleteAccountAuth. Every
 * variant gets the same empty success reply, so the caller cannot tell whether an event was sent.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import result.Either
import javax.inject.Inject

internal class UidPerformer @Inject constructor(
    private val eventSender: SlothEventBus,
    private val params: SlothParams,
) : CommandPerformer<Unit> {
    override suspend fun perform(input: Unit): Either<CommandError, SerializableCommand> {
        // Only relogin requests carry a uid; other variants finish without an event.
        if (params.variant is SlothRequest.Relogin) {
            val uid = (params.variant as SlothRequest.Relogin).uid
            // The uid is passed on as stored in the Relogin variant, with no further lookup.
            eventSender.emitAuth(SlothAuthAction.DeleteAccountAuth(uid))
        }
        return Either.Right(NullCommand.INSTANCE)
    }
}
