package app.caltelin

import app.bookprogress.BookProgressChanges
import app.bookprogress.ProgressTracker.ProgressHandler
import app.reader.progress.ReadingEventFactory
import app.reader.progress.ReadingEventFactory.flatten
import app.usecase2.SaveReadingUsecase
import app.util6.addTo
import com.lanvivan.common.logger.Logger
import rx.subscriptions.CompositeSubscription

/**
 * Handles book reading progress.
 * @param bookUuid - book uuid
 * @param saveReadingUseCase - [SaveReadingUsecase]
 * @param getFirstCfi - provider for the first cfi
 * @param getLastCfi - provider for the last cfi
 * @param newReadingIsEnabled - injects flag for new reading
 */
class SaveReadingHandler(
    private val bookUuid: String,
    private val saveReadingUseCase: SaveReadingUsecase,
    private val getFirstCfi: (() -> Any?)? = null,
    private val getLastCfi: (() -> Any?)? = null,
    private val newReadingIsEnabled: () -> Boolean,
) : ProgressHandler {

    /**
     * Holds every pending save so release can cancel them together.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Last processed progress fragment.
     */
    private var lastProgressFragment: BookProgressChanges.ProgressFragment.ProgressSpan? = null

    /**
     * Saves reading events built from the difference between the previous and current progress
     * span.
     */
    override fun onProgressChanged(progressFragment: BookProgressChanges.ProgressFragment, info: ProgressHandler.ProgressInfo) {
        // Do not save reading when new reading is enabled.
        if (newReadingIsEnabled()) return

        // Only confirmed spans are saved, and an equal span repeated in a row is skipped.
        if (info.isConfirmed &&
            progressFragment is BookProgressChanges.ProgressFragment.ProgressSpan &&
            progressFragment != lastProgressFragment
        ) {
            // The previous span is kept before replacement because the events are built from old
            // versus new fragments; on the first call the old side is null.
            val oldProgressFragment = lastProgressFragment
            lastProgressFragment = progressFragment

            val readingEvents = ReadingEventFactory.buildReadingEvents(
                newFragments = progressFragment.flatten(),
                oldFragments = oldProgressFragment.flatten(),
                bookUuid = bookUuid,
                getFirstCfi = getFirstCfi,
                getLastCfi = getLastCfi,
            )
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "SaveReadingHandler", "save readings: $readingEvents", null)
            }
            // Each save runs as a subscription added to the composite; only a failure is observed
            // here, and it is logged.
            subscriptions.addTo(
                saveReadingUseCase.save(readingEvents).subscribe({ }, { error ->
                    val errorPriority = Logger.Priority.ERROR
                    if (errorPriority >= Logger.minPriority) {
                        Logger.log(errorPriority, "SaveReadingHandler", "save readings failed", error)
                    }
                }),
            )
        }
    }

    /**
     * Clearing the composite cancels pending saves, and the handler can still add new ones
     * afterwards.
     */
    override fun release() = subscriptions.clear()

    companion object
}
