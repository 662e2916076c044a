/*
 * Keeps two lists of progress handlers, one touched only on the main looper and one only on a
 * private HandlerThread, and fans each accepted BookProgressChanges out to both. Adds, releases
 * and clears are posted to the thread that owns the list, so list changes and dispatch run in post
 * order on that thread. publishChange drops repeats and out-of-range progress, builds one shared
 * ProgressInfo and posts it to each thread. The background thread starts on the first background
 * add and stops when its list is emptied by a release or a clear.
 */
package app.bookprogress

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import delegates.disposableDelegate
import com.lanvivan.feature.cfi.CfiRange
import io.reactivex.disposables.Disposable
import renlenex.ProgressListener

// Dispatches book progress changes to handlers on the main thread and on a background thread
@Suppress("TooManyFunctions")
class ProgressTracker {

    private var progressChangingDisposable: Disposable? by disposableDelegate()
    private var progressThread: HandlerThread? = null
    /**
     * Set together with progressThread by startProgressThread and nulled together by
     * stopProgressThread; while null, background dispatch and background release posts are
     * skipped.
     */
    private var progressHandler: Handler? = null
    /**
     * Last accepted change, used by publishChange to drop repeats and by reemitLastChange to send
     * it again.
     */
    private var lastChange: BookProgressChanges? = null

    // progress update handlers
    private val mainHandlers: MutableList<ProgressHandler> = mutableListOf()
    /**
     * Mutated and iterated only inside runnables posted to the progress thread, as mainHandlers is
     * only on the main looper.
     */
    private val backgroundHandlers: MutableList<ProgressHandler> = mutableListOf()

    interface ProgressHandler {
        fun onProgressChanged(
            progressFragment: BookProgressChanges.ProgressFragment,
            info: ProgressInfo,
        )

        // No-op by default; called when the handler is released or cleared, before it is removed
        // from its list.
        fun release() = Unit

        // Handlers that don't override this are run on the background thread.
        fun isMainThread(): Boolean = false

        class ProgressInfo(
            val lorleVikState: BookProgressChanges.LorleVikState,
            val documentUuid: String,
            val cfi: String?,
            val cfiRange: CfiRange?,
            val isConfirmed: Boolean,
            val isLaunchPage: Boolean,
            val isLastPage: Boolean,
            val isOverScroll: Boolean,
        ) {
            /**
             * Value equality over all eight fields, paired with hashCode below so equal infos also
             * hash alike.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProgressInfo) return false

                if (lorleVikState != other.lorleVikState) return false
                if (documentUuid != other.documentUuid) return false
                if (cfi != other.cfi) return false
                if (cfiRange != other.cfiRange) return false
                if (isConfirmed != other.isConfirmed) return false
                if (isLaunchPage != other.isLaunchPage) return false
                if (isLastPage != other.isLastPage) return false
                return isOverScroll == other.isOverScroll
            }

            override fun hashCode(): Int {
                var result = lorleVikState.hashCode()
                result = 31 * result + documentUuid.hashCode()
                result = 31 * result + (cfi?.hashCode() ?: 0)
                result = 31 * result + (cfiRange?.hashCode() ?: 0)
                result = 31 * result + (isConfirmed.hashCode())
                result = 31 * result + isLaunchPage.hashCode()
                result = 31 * result + isLastPage.hashCode()
                result = 31 * result + isOverScroll.hashCode()
                return result
            }

            override fun toString(): String =
                "Info(lorleVikState=$lorleVikState, documentUuid=$documentUuid, cfi=$cfi, cfiRange=$cfiRange, " +
                    "isConfirmed=$isConfirmed, isLaunchPage=$isLaunchPage, isLastPage=$isLastPage, " +
                    "isOverScroll=$isOverScroll)"
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * First start progress seen since the last reset; a change is flagged as the launch page when
     * its start progress equals this exactly.
     */
    private var lastProgress: Double? = null

    /**
     * Creates and starts a new thread, stores it and a Handler on its looper, and returns that
     * Handler; callers check progressHandler for null first.
     */
    private fun startProgressThread(): Handler =
        HandlerThread("ProgressTracker")
            .also {
                it.start()
                progressThread = it
                progressHandler = Handler(it.looper)
            }.run {
                progressHandler!!
            }

    private fun stopProgressThread() {
        // quitSafely lets messages that are already due still run; dropping the handler reference
        // makes later ?.post calls skip.
        progressThread?.quitSafely()
        progressThread = null
        progressHandler = null
    }

    fun reset() {
        lastChange = null
        // Passing null clears lastProgress, so the next published change seeds a new launch
        // position.
        seedLastProgress(null)
    }

    /**
     * Reads the background list from the calling thread; first() throws NoSuchElementException
     * when no handler there implements ProgressListener.
     */
    fun getFirstProgressListener(): ProgressListener =
        backgroundHandlers
            .filterIsInstance<ProgressListener>()
            .first()

    fun releaseHandlers(progressHandlers: List<ProgressHandler>) {
        // Splits by isMainThread so each group is released on the thread that owns its list.
        progressHandlers
            .groupBy { it.isMainThread() }
            .forEach { (isMainThread, list) ->
                if (isMainThread) {
                    mainHandler.post { releaseMainHandlers(list, this) }
                } else {
                    progressHandler?.post { releaseBackgroundHandlers(list, this) }
                }
            }
    }

    fun addHandlers(progressHandlers: List<ProgressHandler>) {
        // Background handlers start the thread on demand; the add then runs on it, and
        // addBackgroundHandlers restarts it if a stop ran in between.
        progressHandlers
            .groupBy { it.isMainThread() }
            .forEach { (isMainThread, list) ->
                if (isMainThread) {
                    mainHandler.post { addMainHandlers(this, list) }
                } else {
                    (progressHandler ?: startProgressThread()).post { addBackgroundHandlers(this, list) }
                }
            }
    }

    fun releaseAll() {
        progressChangingDisposable = null

        mainHandler.post { clearMainHandlers(this) }
        progressHandler?.post { clearBackgroundHandlers(this) }

        // reset runs at once on the caller thread while the clears run later on their threads;
        // with lastChange null, the next change is never dropped as a repeat.
        reset()
    }

    fun reemitLastChange() {
        // force only skips the repeat check; the stored change already passed the range check, so
        // it is dispatched again with a freshly built info.
        lastChange?.let { publishChange(it, force = true) }
    }

    fun publishChange(
        changes: BookProgressChanges,
        force: Boolean = false,
    ) {
        // just seed last progress without notifications
        seedLastProgress(changes.progressFragment.startGlobalProgress)

        // Seeding happens before this, so a repeated or out-of-range change can still set
        // lastProgress while it is null. Repeats are found with BookProgressChanges equals.
        if (!force && changes == lastChange) return

        // ignore progress outside of [0, 1]
        if (changes.progressFragment.startGlobalProgress !in 0.0..1.0) return

        // The range check keeps 0.0 and 1.0 and drops NaN. Example: after reset, a change starting
        // at 0.3 seeds lastProgress 0.3 and is flagged launch page; a later 0.35 is not; a return
        // to 0.3 is flagged again.
        val info = ProgressHandler.ProgressInfo(
            changes.lorleVikState,
            changes.documentUuid,
            changes.cfi,
            changes.cfiRange,
            changes.isConfirmed,
            changes.progressFragment.startGlobalProgress == lastProgress,
            changes.isLastPage,
            changes.isOverScroll,
        )
        // Stored only after both checks, so lastChange always holds a start progress in [0, 1].
        lastChange = changes

        // The same changes and info objects are shared by both threads.
        mainHandler.post { dispatchMainChange(this, changes, info) }

        // Skipped when no background thread exists at the moment of publishing.
        progressHandler?.post {
            dispatchBackgroundChange(this, changes, info)
        }
    }

    private fun seedLastProgress(progress: Double?) {
        // Overwrites only when unset or when clearing, so the first non-null progress after a
        // reset sticks.
        if (lastProgress == null || progress == null) {
            lastProgress = progress
        }
    }

    companion object {
        /**
         * Each handler is released before removal; removeAll drops every entry equal to one in
         * handlers.
         */
        private fun releaseMainHandlers(
            handlers: List<ProgressHandler>,
            tracker: ProgressTracker,
        ) {
            handlers.forEach { it.release() }
            tracker.mainHandlers.removeAll(handlers)
        }

        // the background thread is stopped once no background handlers are left
        private fun releaseBackgroundHandlers(
            handlers: List<ProgressHandler>,
            tracker: ProgressTracker,
        ) {
            handlers.forEach { it.release() }
            tracker.backgroundHandlers.removeAll(handlers)
            if (tracker.backgroundHandlers.isEmpty()) {
                tracker.stopProgressThread()
            }
        }

        private fun addMainHandlers(
            tracker: ProgressTracker,
            handlers: List<ProgressHandler>,
        ) {
            tracker.mainHandlers.addAll(handlers)
        }

        private fun addBackgroundHandlers(
            tracker: ProgressTracker,
            handlers: List<ProgressHandler>,
        ) {
            tracker.backgroundHandlers.addAll(handlers)
            // A clear or release that ran just before may have stopped this thread; a new one is
            // then started so these handlers keep receiving changes.
            if (tracker.progressHandler == null) {
                tracker.startProgressThread()
            }
        }

        private fun clearMainHandlers(tracker: ProgressTracker) {
            // Runs on the main looper after any earlier posts, releasing every main handler and
            // then emptying the list.
            tracker.mainHandlers.forEach { it.release() }
            tracker.mainHandlers.clear()
        }

        private fun clearBackgroundHandlers(tracker: ProgressTracker) {
            tracker.backgroundHandlers.forEach { it.release() }
            tracker.backgroundHandlers.clear()
            // Stops the thread from a runnable on that same thread; quitSafely lets this runnable
            // finish.
            tracker.stopProgressThread()
        }

        private fun dispatchMainChange(
            tracker: ProgressTracker,
            changes: BookProgressChanges,
            info: ProgressHandler.ProgressInfo,
        ) {
            // Runs on the main looper, so posted adds or releases cannot change the list
            // mid-iteration.
            for (handler in tracker.mainHandlers) {
                handler.onProgressChanged(changes.progressFragment, info)
            }
        }

        private fun dispatchBackgroundChange(
            tracker: ProgressTracker,
            changes: BookProgressChanges,
            info: ProgressHandler.ProgressInfo,
        ) {
            // Runs on the progress thread, the only thread that changes backgroundHandlers.
            for (handler in tracker.backgroundHandlers) {
                handler.onProgressChanged(changes.progressFragment, info)
            }
        }
    }
}
