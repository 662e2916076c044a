package com.yandex.passport.internal.methods.performer.error

import com.yandex.passport.api.exception.GenericPassportException
import com.yandex.passport.api.exception.MasterTokenMissingException
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.PlainMessageException
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.data.exceptions.ApiException
import com.yandex.passport.data.exceptions.FailedResponseException
import java.io.IOException
import javax.inject.Inject

/**
 * Turns a failure inside a method performer into the exception the library's API hands back to the
 * caller, the same way [com.yandex.passport.internal.provider.PassportAccountProvider] maps its
 * callees' failures: an invalid token means the master token is missing, an I/O failure becomes a
 * [PassportIOException], a server's refusal a [PlainMessageException] with its message. An exception
 * of the public API passes through unchanged; anything else becomes [fallbackException] when the
 * caller gives one, else a [GenericPassportException].
 */
internal class PerformerErrorMapper @Inject constructor() {

    fun map(
        throwable: Throwable,
        fallbackException: Throwable? = null,
    ): Throwable = when (throwable) {
        is PassportException, is PassportIOException -> throwable
        is InvalidTokenException -> MasterTokenMissingException()
        is IOException -> PassportIOException(throwable)
        is FailedResponseException, is ApiException -> PlainMessageException(throwable.message.orEmpty())
        else -> fallbackException ?: GenericPassportException(throwable)
    }

    /**
     * As [map], with the exceptions the caller hands back for an invalid token and for an I/O failure;
     * any other failure becomes [exception] when the caller gives one.
     */
    fun map(
        throwable: Throwable,
        invalidTokenServerException: Throwable,
        ioException: Throwable,
        exception: Throwable? = null,
    ): Throwable = when (throwable) {
        is InvalidTokenException -> invalidTokenServerException
        is IOException -> ioException
        else -> exception ?: map(throwable)
    }
}
