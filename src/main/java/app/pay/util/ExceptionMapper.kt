/*
 * Converts any Throwable into a CauseException. The ApiException branch calls the ApiException
 * extension because of the smart cast, so it does not recurse.
 */
package app.pay.util

import com.yandex.plus.pay.api.exception.BelveRenUnexpectedException
import exceptions.CauseException
import scaffold.errors.ApiException

internal fun Throwable.toBelveRenException() = when (this) {
    is CauseException -> this
    is ApiException -> this.toBelveRenException()
    else -> BelveRenUnexpectedException(this)
}
