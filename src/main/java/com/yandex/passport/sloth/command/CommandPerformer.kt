package com.yandex.passport.sloth.command

import result.Either

/**
 * Performs one web sign-in command of a method whose data it knows, answering with the command's
 * error or its serializable value. A suspend function: a performer may wait on the user or the
 * network.
 */
interface CommandPerformer<D> {
    suspend fun perform(data: D): Either<CommandError, SerializableCommand>
}
