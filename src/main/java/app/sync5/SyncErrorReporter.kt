/*
 * Sends sync failures to AppAnalytics as error reports. Every method passes the throwable and its
 * message under its own fixed group id, so audio, books, comics and serials failures stay apart,
 * and within each, a failed progress transfer is grouped separately from a failed sync.
 */
package app.sync5

import com.lanvivan.analytics.AppAnalytics
import javax.inject.Inject

/**
 * Takes no dependencies and reaches the analytics singleton through AppAnalytics.instance on each
 * call.
 */
class SyncErrorReporter @Inject constructor() {

    /**
     * Throwable.message may be null, so a report can carry a null message with the throwable still
     * attached.
     */
    fun reportAudioProgressTransferFail(throwable: Throwable) {
        AppAnalytics.instance.reportError(
            groupId = "error/sync/audioProgressTransferFail",
            message = throwable.message,
            throwable = throwable
        )
    }

    fun reportAudioSyncFailed(throwable: Throwable) {
        AppAnalytics.instance.reportError(
            groupId = "error/sync/audioSyncFailed",
            message = throwable.message,
            throwable = throwable
        )
    }

    fun reportBooksProgressTransferFail(throwable: Throwable) {
        AppAnalytics.instance.reportError(
            groupId = "error/sync/booksProgressTransferFail",
            message = throwable.message,
            throwable = throwable
        )
    }

    fun reportBooksSyncFailed(throwable: Throwable) {
        AppAnalytics.instance.reportError(
            groupId = "error/sync/booksSyncFailed",
            message = throwable.message,
            throwable = throwable
        )
    }

    fun reportComicsProgressTransferFail(throwable: Throwable) {
        AppAnalytics.instance.reportError(
            groupId = "error/sync/comicsProgressTransferFail",
            message = throwable.message,
            throwable = throwable
        )
    }

    fun reportComicsSyncFailed(throwable: Throwable) {
        AppAnalytics.instance.reportError(
            groupId = "error/sync/comicsSyncFailed",
            message = throwable.message,
            throwable = throwable
        )
    }

    fun reportSerialsProgressTransferFail(throwable: Throwable) {
        AppAnalytics.instance.reportError(
            groupId = "error/sync/serialsProgressTransferFail",
            message = throwable.message,
            throwable = throwable
        )
    }

    /**
     * Like the other methods, it returns nothing and does not rethrow, so the caller keeps control
     * after the report.
     */
    fun reportSerialsSyncFailed(throwable: Throwable) {
        AppAnalytics.instance.reportError(
            groupId = "error/sync/serialsSyncFailed",
            message = throwable.message,
            throwable = throwable
        )
    }
}
