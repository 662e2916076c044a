/*
 * Asks a REST service to convert a reading position between an audiobook document and a textbook
 * document. One call sends a textbook position (cfi) and returns an Int progress. The other sends
 * a duration in seconds and returns a cfi. Both calls log failures and rethrow them wrapped.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.remote.model.AudiobookProgressRequest
import com.lanvivan.core.data.remote.model.TextbookProgressRequest
import com.lanvivan.core.data.remote.rest.BrisaRenRestApi
import app.error5.WrappedException
import javax.inject.Inject

class BrisaRenRepository @Inject constructor(
    private val brisaRenRestApi: BrisaRenRestApi
) {

    /**
     * Returns the progress field of the response to a request built from both document UUIDs and
     * the cfi.
     */
    suspend fun getAudiobookProgress(audiobookDocumentUuid: String, textbookDocumentUuid: String, cfi: String): Int {
        val request = AudiobookProgressRequest(audiobookDocumentUuid, textbookDocumentUuid, cfi)
        return try {
            brisaRenRestApi.postAudiobookProgress(request).progress
        } catch (e: Exception) {
            val priority = Logger.Priority.ERROR
            // Logging is skipped when the logger's minimum priority is above ERROR, but the
            // exception is still rethrown.
            if (priority >= Logger.minPriority()) {
                Logger.log(priority, "BrisaRenRepository", "getAudiobookProgress: request = $request", e)
            }
            // Callers get a WrappedException around the original error, not the error itself.
            throw WrappedException(e)
        }
    }

    suspend fun getBookProgress(audiobookDocumentUuid: String, textbookDocumentUuid: String, durationSec: Int): String {
        val request = TextbookProgressRequest(audiobookDocumentUuid, textbookDocumentUuid, durationSec)
        return try {
            brisaRenRestApi.postTextbookProgress(request).cfi
        } catch (e: Exception) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority()) {
                Logger.log(priority, "BrisaRenRepository", "getBookProgress: request = $request", e)
            }
            throw WrappedException(e)
        }
    }

    companion object
}
