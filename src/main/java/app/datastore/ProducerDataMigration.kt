/*
 * Recovers DataStore from corrupted data by handing the CorruptionException to a caller-supplied
 * lambda whose return value replaces the stored data.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

internal class ProducerDataMigration<T>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    override suspend fun handleCorruption(exception: CorruptionException): T {
        return produceNewData.invoke(exception)
    }
}
