package com.yandex.passport.sloth.command.performers

import android.content.Context
import com.yandex.passport.common.util.ConnectivityUtils
import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.JsonHelpers
import com.yandex.passport.sloth.command.SerializableCommand
import kotlinx.coroutines.CompletableDeferred
import result.Either
import javax.inject.Inject

/**
 * The page's request for the phone number hint (no data). Written from its callers (its Dagger
 * factory and the command dispatcher): it asks the screen to show the system's phone number hint
 * and answers with the number chosen. The hint is a Google Play services picker, so a device
 * without them gets the default error.
 */
internal class ContextPerformer @Inject constructor(
    private val context: Context,
    private val eventSender: SlothEventBus,
) : CommandPerformer<Unit> {

    override suspend fun perform(data: Unit): Either<CommandError, SerializableCommand> {
        if (!ConnectivityUtils.hasGoogleServices(context)) return Either.Left(CommandError.DefaultOutcome)
        val phoneNumber = CompletableDeferred<String>()
        eventSender.emitCommand(SlothCommand.ShowPhoneNumber { phoneNumber.complete(it) })
        val number = phoneNumber.await()
        return Either.Right(JsonHelpers.buildJsObject { it.put("phoneNumber", number) })
    }
}
