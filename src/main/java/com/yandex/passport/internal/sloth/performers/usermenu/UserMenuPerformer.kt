/*
 * Turns a finish-with-item command into a FinishItem event on the injected UserMenuEvents sender,
 * then answers with a null command.
 */
package com.yandex.passport.internal.sloth.performers.usermenu

import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.FinishWithItemData
import com.yandex.passport.sloth.data.SlothParams
import javax.inject.Inject
import result.Either

internal class UserMenuPerformer @Inject constructor(
    private val eventSender: UserMenuEvents,
) : CommandExecutor<FinishWithItemData> {

    override suspend fun execute(
        params: SlothParams,
        data: FinishWithItemData,
    ): Either<CommandError, SerializableCommand> {
        // Item and params are passed on unchanged, so a null params value stays null in the event.
        eventSender.emit(UserMenuEvent.FinishItem(item = data.item, params = data.params))
        // This method has no path that returns a CommandError; once the emit returns, the result
        // is Right with NullCommand.
        return Either.Right(NullCommand.INSTANCE)
    }
}
