/*
 * Sends locally stored reading rows to the server in batches of up to 100, removing each batch
 * after it is posted, until no pending rows remain. Each sync runs through one ExclusiveRunner
 * owned by this repository. Any exception ends the pass and is only logged, so rows that were not
 * deleted stay pending for the next call. isAllSynced reports whether the pending table is empty.
 */
package com.lanvivan.core.data.room.repository

import app.util6.ExclusiveRunner
import com.lanvivan.common.logger.logDebug
import com.lanvivan.common.logger.logError
import com.lanvivan.core.data.local.entity.table.Reading2Entity
import com.lanvivan.core.data.mapper.toReading2Model
import com.lanvivan.core.data.remote.model.Reading2Model
import com.lanvivan.core.data.remote.rest.BookRestApi
import app.network8.requireSuccessful
import quote.dao.ListeningQueryBase
import javax.inject.Inject

class Reading2Repository @Inject constructor(
    private val reading2Dao: ListeningQueryBase,
    private val bookRestApi: BookRestApi,
) {

    private val mutex = ExclusiveRunner()

    suspend fun isAllSynced(): Boolean {
        // A count of zero means no reading rows are waiting to be sent.
        return reading2Dao.countAll() == 0
    }

    suspend fun syncUnsyncedReadings() {
        mutex.runExclusiveUnit {
            // If posting throws, that batch stays stored and is sent again next time. If deleting
            // throws after a successful post, those rows are posted twice. runCatching also
            // catches CancellationException, so a cancelled sync is logged rather than rethrown.
            runCatching {
                var readings = reading2Dao.findRecent(MAX_READINGS_BATCH_SIZE)
                // The loop ends only when findRecent returns nothing. It depends on deleting
                // each sent batch from the pending rows; otherwise the same rows would be
                // sent again forever.
                while (readings.isNotEmpty()) {
                    logDebug(TAG) { "sendUnsyncedReadings(): send ${readings.size} readings" }
                    sendReadingsToServer(readings)
                    reading2Dao.deleteAllAsync(readings)
                    readings = reading2Dao.findRecent(MAX_READINGS_BATCH_SIZE)
                }
            }.onFailure {
                logError(TAG, "sendUnsyncedReadings()", it)
            }
        }
    }

    private suspend fun sendReadingsToServer(readings: List<Reading2Entity>) {
        val request = Reading2Model.Request(
            readings.map { it.toReading2Model() }
        )
        bookRestApi.postReadings(request).requireSuccessful()
    }

    companion object {
        private const val TAG = "Reading2Repository"
        /**
         * The maximum number of rows read by findRecent and posted in one request.
         */
        private const val MAX_READINGS_BATCH_SIZE = 100
    }
}
