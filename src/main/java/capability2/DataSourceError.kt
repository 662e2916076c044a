/*
 * Data-source error kinds, each carrying a message; the no-source case has a fixed message.
 */
package capability2

sealed class DataSourceError(val message: String) {
    data object NoDataSourceProvided : DataSourceError("Either JSON or binary data must be provided")

    class JsonError(message: String) : DataSourceError(message)
    class BinaryError(message: String) : DataSourceError(message)
}
