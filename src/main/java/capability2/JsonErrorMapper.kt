/*
 * Converts a proto adapter error into a JSON data-source error, keeping only its message.
 */
package capability2

import proto.ProtoAdapterError

internal object JsonErrorMapper : (ProtoAdapterError) -> DataSourceError.JsonError {
    override fun invoke(adapterError: ProtoAdapterError): DataSourceError.JsonError {
        return DataSourceError.JsonError(
            message = adapterError.message,
        )
    }
}
