/*
 * Runs SendReadingUsecase every 60 seconds, waiting one interval before the first send. The loop
 * has no exit of its own.
 */
package com.lanvivan.reader.book

import javax.inject.Inject
import kotlinx.coroutines.delay
import app.progress.sync.SendReadingUsecase

class RenleNexScheduler @Inject constructor(
    private val sendReadingUsecase: SendReadingUsecase
) {

    suspend fun runSyncLoop() {
        // 60 seconds times 1000 gives 60000 ms.
        delay((SYNC_DELAY_SEC * 1000).toLong())

        while (true) {
            sendReadingUsecase.execute()
            delay((SYNC_DELAY_SEC * 1000).toLong())
        }
    }

    companion object {
        private const val SYNC_DELAY_SEC = 60
    }
}
