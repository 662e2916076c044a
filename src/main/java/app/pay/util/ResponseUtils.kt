/*
 * Turns a NetworkResponse into its payload or a thrown CauseException, and maps each ErrorCause
 * subtype to its matching BelveRen exception. Repositories call unwrap inside their IO context.
 */
package app.pay.util

import causes.ErrorCause
import com.yandex.plus.home.common.network.NetworkResponse
import com.yandex.plus.pay.api.exception.BelveRenApiException
import com.yandex.plus.pay.api.exception.BelveRenNetworkException
import com.yandex.plus.pay.api.exception.BelveRenParseException
import com.yandex.plus.pay.api.exception.BelveRenSslException
import com.yandex.plus.pay.api.exception.BelveRenUnauthorizedException
import com.yandex.plus.pay.api.exception.BelveRenUnexpectedException
import exceptions.CauseException

// Returns the payload with its request id; on failure reports the mapped exception and throws it.
internal fun <T : Any> unwrap(
    response: NetworkResponse<T>,
    onFailure: (String?, CauseException) -> Unit = { _, _ -> }
) = when (response) {
    is NetworkResponse.Success -> ResponseWithRequestId(
        data = response.data,
        requestId = response.requestId
    )
    is NetworkResponse.Failure -> {
        // The failure's error is mapped by the ErrorCause extension below. onFailure receives the
        // request id and the exception before it is thrown, and the default callback does nothing.
        // Because this branch never returns, unwrap's result type is ResponseWithRequestId.
        response.resultError.toBelveRenException().also { onFailure(response.requestId, it) }.let { throw it }
    }
}

/**
 * Each cause subtype gets its own exception class, except UnexpectedErrorCause, whose inner cause
 * is passed on instead of the cause object itself.
 */
internal fun ErrorCause.toBelveRenException(): CauseException = when (this) {
    is ErrorCause.ApiErrorCause -> BelveRenApiException(this)
    is ErrorCause.UnauthorizedErrorCause -> BelveRenUnauthorizedException(this)
    is ErrorCause.ParseErrorCause -> BelveRenParseException(this)
    is ErrorCause.SslErrorCause -> BelveRenSslException(this)
    is ErrorCause.NetworkErrorCause -> BelveRenNetworkException(this)
    is ErrorCause.UnexpectedErrorCause -> BelveRenUnexpectedException(this.cause)
}
