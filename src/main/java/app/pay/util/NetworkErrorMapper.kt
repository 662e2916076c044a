/*
 * Translates network-layer ApiException subtypes into BelveRen CauseExceptions, each carrying an
 * ErrorCause that wraps the original exception or an HTTP status code and message. HTTP status
 * errors go through a second mapper that handles 401 separately.
 */
package app.pay.util

import causes.ErrorCause
import com.yandex.plus.pay.api.exception.BelveRenApiException
import com.yandex.plus.pay.api.exception.BelveRenNetworkException
import com.yandex.plus.pay.api.exception.BelveRenParseException
import com.yandex.plus.pay.api.exception.BelveRenUnauthorizedException
import exceptions.CauseException
import java.net.HttpURLConnection
import scaffold.errors.ApiException
import scaffold.errors.HttpStatusException
import scaffold.errors.NetworkApiException
import scaffold.errors.UnexpectedApiException
import scaffold.errors.WrappedApiException

/**
 * This when has no else branch, so as an expression it must cover every ApiException subtype; a
 * new subtype has to be mapped here before the code compiles.
 */
internal fun ApiException.toBelveRenException(): CauseException = when (this) {
    is HttpStatusException -> this.toApiException()
    is NetworkApiException -> BelveRenNetworkException(
        cause = ErrorCause.NetworkErrorCause(this)
    )
    is WrappedApiException -> BelveRenParseException(
        cause = ErrorCause.ParseErrorCause(this)
    )
    is UnexpectedApiException -> BelveRenNetworkException(
        cause = ErrorCause.UnexpectedErrorCause(this)
    )
}

/**
 * For example, status 401 becomes BelveRenUnauthorizedException, while 404 or 500 becomes
 * BelveRenApiException. A null message is stored as an empty string.
 */
internal fun HttpStatusException.toApiException(): CauseException = when (this.statusCode) {
    HttpURLConnection.HTTP_UNAUTHORIZED -> BelveRenUnauthorizedException(
        cause = ErrorCause.UnauthorizedErrorCause(
            this.statusCode,
            message ?: "",
        )
    )
    else -> BelveRenApiException(
        cause = ErrorCause.ApiErrorCause(
            this.statusCode,
            message ?: "",
        )
    )
}
