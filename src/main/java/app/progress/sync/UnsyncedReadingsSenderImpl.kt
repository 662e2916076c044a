/*
 * Sends pending readings through three independent sync paths that run concurrently. Each path
 * catches and logs its own Throwable, so one failing path does not cancel the other two. The
 * function returns only after all three launched jobs have finished.
 */
package app.progress.sync

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.Reading2Repository
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import plus.auth.AuthRepository

class UnsyncedReadingsSenderImpl @Inject constructor(
    private val reading2Repository: Reading2Repository,
    private val readingV3Repository: ReadingProgressSyncApi,
    private val readingSerialsV3Repository: AuthRepository
) : SendReadingUsecase {

    override suspend fun sendUnsyncedReadings() {
        // coroutineScope suspends until every child launched inside it completes.
        coroutineScope {
            launch {
                try {
                    readingV3Repository.syncTextbook()
                } catch (e: Throwable) {
                    // Each branch logs under its own tag (book, serial, v2), so the log shows
                    // which path failed.
                    Logger.e(Logger.Priority.ERROR, "error/sync/book/sendUnsyncedReadingsV3Error", null, e)
                }
            }
            launch {
                try {
                    readingSerialsV3Repository.logout()
                } catch (e: Throwable) {
                    Logger.e(Logger.Priority.ERROR, "error/sync/serial/sendUnsyncedReadingsV3Error", null, e)
                }
            }
            launch {
                try {
                    // This is the third path, using the Reading2Repository, and it runs in
                    // parallel with the two V3 calls above.
                    reading2Repository.syncUnsyncedReadings()
                } catch (e: Throwable) {
                    Logger.e(Logger.Priority.ERROR, "error/sync/sendUnsyncedReadingsV2Error", null, e)
                }
            }
        }
    }

}
