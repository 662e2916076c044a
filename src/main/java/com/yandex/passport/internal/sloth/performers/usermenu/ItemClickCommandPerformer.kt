package com.yandex.passport.internal.sloth.performers.usermenu

import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.TextResult
import com.yandex.passport.sloth.command.data.ItemClickData
import com.yandex.passport.sloth.data.SlothParams
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import result.Either

/**
 * Written from its callers (MenuCommandProvider, UserMenuSubscriberFactory) and the event it sends:
 * relays a click on a menu item from the web page to the user menu as a CommandItem event. The
 * menu answers through the event's callback; that answer goes back to the page as text, and no
 * answer (null) as the empty result.
 */
internal class ItemClickCommandPerformer @Inject constructor(
    private val eventSender: UserMenuEvents,
) : CommandExecutor<ItemClickData> {

    override suspend fun execute(
        params: SlothParams,
        data: ItemClickData,
    ): Either<CommandError, SerializableCommand> {
        val answer = CompletableDeferred<String?>()
        eventSender.emit(
            UserMenuEvent.CommandItem(command = data.item) { result ->
                answer.complete(result)
                result
            }
        )
        val result = answer.await()
        return Either.Right(if (result != null) TextResult(result) else NullCommand.INSTANCE)
    }
}
