package com.yandex.passport.sloth.command

import com.yandex.passport.sloth.data.SlothParams
import result.Either

/**
 * Performs a command that the host side adds to the web sign-in (found through the perform
 * configuration), with the session's params at hand.
 */
internal interface CommandExecutor<D> {
    suspend fun execute(params: SlothParams, data: D): Either<CommandError, SerializableCommand>
}
