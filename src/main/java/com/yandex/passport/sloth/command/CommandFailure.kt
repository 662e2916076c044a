package com.yandex.passport.sloth.command

/**
 * A page command that could not be parsed: the method name and request id it came with (or
 * placeholders) and why. Written from its caller, the command parser.
 */
data class CommandFailure(
    val methodName: String,
    val requestId: String,
    val payload: CommandError,
)
