/*
 * Builds a one-line report for a BotRequest.Error from the first non-null of
 * invalidDirectivePayload, unsupportedDirective and clientError, in that order, else UnknownError.
 */
package com.yandex.messaging.core.net.entities.proto.message

internal fun BotRequest.Error.toReport(): String {
    if (invalidDirectivePayload != null) {
        return "InvalidDirectivePayload(name=${invalidDirectivePayload.name})"
    }
    if (unsupportedDirective != null) {
        return "UnsupportedDirective(name=${unsupportedDirective.name})"
    }
    if (clientError != null) {
        return "ClientError(message=${clientError.message})"
    }
    return "UnknownError"
}
