package com.yandex.passport.sloth.command

/**
 * Why a web sign-in command could not be performed: the error side of a command's result.
 */
sealed class CommandError {
    /** The request could not be read, or its data was rejected. */
    object DefaultOutcome : CommandError()

    /** The page asked for a method this side does not know. */
    object UnknownMethod : CommandError()

    /** The command came without the data it needs. */
    object MissingArgument : CommandError()

    /** The command's data lacks the parameter [name]. */
    data class MissingParameterError(val name: String) : CommandError()
}
