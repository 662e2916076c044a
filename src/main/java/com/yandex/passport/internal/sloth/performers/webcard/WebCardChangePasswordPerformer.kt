/*
 * Starts a password change for the account named in a web-URL push request and forwards the
 * outcome to the web-card UI as a BeginChangePassword event. Any other request variant is ignored,
 * and every path ends with a NullCommand reply.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.internal.usecase.ui.ChangePasswordUseCase
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest as SlothVariant
import javax.inject.Inject
import result.Either

@Suppress("unused")
internal class WebCardChangePasswordPerformer @Inject constructor(
    private val webCardEventSender: WebCardEvents,
    private val changePasswordUseCase: ChangePasswordUseCase,
) : CommandExecutor<Unit> {

    override suspend fun execute(
        params: SlothParams,
        commandData: Unit,
    ): Either<CommandError, SerializableCommand> {
        // Only the WebUrlPush variant carries the uid this needs, so it is the only case that does
        // any work.
        when (val variant = params.variant) {
            is SlothVariant.WebUrlPush -> {
                val uid = variant.uid
                // Whether the use case succeeds or fails, its result goes into the event rather
                // than becoming a CommandError, so the UI listener handles failures.
                val result = changePasswordUseCase.execute(ChangePasswordUseCase.Params(uid))
                webCardEventSender.emit(WebCardEvent.BeginChangePassword(result))
            }
            else -> {
                /* nothing */
            }
        }
        return Either.Right(NullCommand.INSTANCE)
    }
}
