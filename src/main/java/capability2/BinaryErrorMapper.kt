/*
 * Turns a type-resolution failure into a binary data-source error, copying the failure's value as
 * the message.
 */
package capability2

import com.yandex.quark.platform.utils.json.TypeResolver

internal object BinaryErrorMapper : (TypeResolver.ResolutionResult.Failure) -> DataSourceError.BinaryError {
    override fun invoke(failure: TypeResolver.ResolutionResult.Failure): DataSourceError.BinaryError {
        return DataSourceError.BinaryError(
            message = failure.value,
        )
    }
}
