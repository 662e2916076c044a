/*
 * Follows the page reported by an attached PositionChangeable and forwards each distinct report to
 * registered PositionHandlers, along with flags derived from the comic's meta info. Handlers are
 * split by isOnMainThread. One list is edited and notified only on the main looper. The other is
 * edited and notified only on a background HandlerThread, which is started on demand and quit when
 * its list empties or on reset. register, unregister and reset post their list changes to the
 * owning thread instead of editing the lists directly. setMetaInfo must be called before reports
 * arrive; otherwise reports are logged and dropped.
 */
package position2

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.lanvivan.common.logger.Logger
import kotlin.properties.Delegates

class PositionTracker {

    /**
     * pagesCount drives the last-page check, and isPreview and importUrn are copied into every
     * PositionInfo.
     */
    data class ComicsMetaInfo(
        val isPreview: Boolean,
        val pagesCount: Int,
        val importUrn: String
    )

    interface PositionHandler {
        /**
         * Called when the tracked position has changed.
         * @param page - position value.
         * @param info - current media information.
         */
        fun onPositionChanged(page: Int, info: PositionInfo)

        /**
         * Called when the handler is unregistered or during [PositionTracker.reset] call.
         */
        fun release() {}

        /**
         * Position info.
         * @property isConfirmed - confirmed position.
         * @property isLaunchPage - true in case of first [onPositionChanged] call after [PositionTracker.reset],
         * instantiation or a new position source.
         * @property isLastPage - flag to check that the last page of the comics is reached.
         * @property isPreview - flag to check whether preview content is reading.
         * @property isOverScroll - over-scroll flag reported by the position source.
         */
        data class PositionInfo(
            val isConfirmed: Boolean,
            val isLaunchPage: Boolean,
            val isLastPage: Boolean,
            val isPreview: Boolean,
            val importUrn: String,
            val isOverScroll: Boolean,
        )

        /**
         * Flag to decide where should handle [onPositionChanged] method call.
         * Read by [PositionTracker.register] and [PositionTracker.unregister].
         * Don't handle [onPositionChanged] on UI thread by default.
         */
        val isOnMainThread: Boolean get() = false
    }

    /**
     * Last forwarded report; an incoming report equal to it in all three fields is ignored.
     */
    private data class State(
        val position: Int,
        val isConfirmed: Boolean,
        val isOverScroll: Boolean
    ) {
        companion object {
            /**
             * Negative pages are rejected, so a valid report never has Int.MIN_VALUE. This value
             * therefore means nothing has been forwarded since creation, reset or a source change.
             */
            val initial = State(Int.MIN_VALUE, false, false)
        }
    }

    private var state = State.initial

    private val callback = PositionCallback()

    private val mainHandler = Handler(Looper.getMainLooper())

    private var handlerThread: HandlerThread? = null

    private var backgroundHandler: Handler? = null

    private val mainList = mutableListOf<PositionHandler>()

    private val backgroundList = mutableListOf<PositionHandler>()

    var comicsMetaInfo: ComicsMetaInfo? = null
        private set

    /**
     * Changing the source resets state, so the next report counts as a launch page, and moves the
     * single callback from the old source to the new one. Assigning the same source again does
     * nothing.
     */
    private var positionChangeable: PositionChangeable? by Delegates.observable(
        initialValue = null,
        onChange = { _, old, new ->
            if (old != new) {
                state = State.initial
                old?.removeOnPositionChangeListener(callback)
                new?.addOnPositionChangeListener(callback)
            }
        }
    )

    fun setMetaInfo(info: ComicsMetaInfo?) {
        this.comicsMetaInfo = info
    }

    fun attachPositionChangeable(positionChangeable: PositionChangeable?) {
        this.positionChangeable = positionChangeable
    }

    inner class PositionCallback : OnPositionChangeListener {
        override fun onPositionChanged(
            page: Int,
            secondPage: Int,
            isConfirmed: Boolean,
            isOverScroll: Boolean,
        ) {
            val newState = State(position = page, isConfirmed = isConfirmed, isOverScroll = isOverScroll)
            // Rejected reports leave state untouched, so the next valid report is still compared
            // with the last one forwarded.
            if (state != newState) {
                when {
                    page < 0 -> {
                        val error = IllegalArgumentException("onPositionChanged(): negative position")
                        val priority = Logger.Priority.ERROR
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, "PositionTracker", "position = $page", error)
                        }
                    }

                    // This branch logs without the minPriority check that the other log calls use.
                    comicsMetaInfo == null -> Logger.log(
                        Logger.Priority.ERROR,
                        "PositionTracker",
                        null,
                        IllegalStateException("onPositionChanged(): comicsMetaInfo == null")
                    )

                    else -> {
                        comicsMetaInfo?.apply {
                            // With pagesCount 10, the last page is 9, so a spread reporting page 8
                            // and secondPage 9 is flagged as the last page.
                            val lastPage = pagesCount - 1
                            val info = PositionHandler.PositionInfo(
                                isConfirmed = isConfirmed,
                                isLaunchPage = state == State.initial,
                                isLastPage = lastPage == page || lastPage == secondPage,
                                isPreview = isPreview,
                                importUrn = importUrn,
                                isOverScroll = isOverScroll
                            )

                            // state is replaced only after info is built, because isLaunchPage
                            // must compare against the previous state.
                            state = newState

                            val priority = Logger.Priority.VERBOSE
                            if (priority >= Logger.minPriority) {
                                Logger.log(
                                    priority,
                                    "PositionTracker",
                                    "onPositionChanged(): page = $page, info = $info",
                                    null
                                )
                            }

                            // The main post is skipped when mainList is empty at report time. The
                            // background post depends only on whether the thread exists.
                            if (mainList.isNotEmpty()) {
                                mainHandler.post {
                                    notifyMainHandlers(page = page, info = info)
                                }
                            }

                            backgroundHandler?.post {
                                notifyBackgroundHandlers(page = page, info = info)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Runs on the main looper, the same thread that edits mainList.
         */
        private fun notifyMainHandlers(page: Int, info: PositionHandler.PositionInfo) {
            mainList.forEach {
                it.onPositionChanged(page = page, info = info)
            }
        }

        /**
         * Runs on the background thread, the same thread that edits backgroundList.
         */
        private fun notifyBackgroundHandlers(page: Int, info: PositionHandler.PositionInfo) {
            backgroundList.forEach {
                it.onPositionChanged(page = page, info = info)
            }
        }
    }

    private fun clearMainList() {
        if (mainList.isNotEmpty()) {
            mainList.forEach(PositionHandler::release)
            mainList.clear()
        }
    }

    /**
     * Also quits the thread, so the next background registration starts a new one.
     */
    private fun clearBackgroundList() {
        backgroundList.forEach(PositionHandler::release)
        backgroundList.clear()
        stopThread()
    }

    /**
     * release is called on every given handler, including any that were not in the list.
     */
    private fun removeMainHandlers(list: List<PositionHandler>) {
        list.forEach(PositionHandler::release)
        mainList.removeAll(list)
    }

    /**
     * The thread stops once no background handlers remain.
     */
    private fun removeBackgroundHandlers(list: List<PositionHandler>) {
        list.forEach(PositionHandler::release)
        backgroundList.removeAll(list)
        if (backgroundList.isEmpty()) {
            stopThread()
        }
    }

    private fun addMainHandlers(list: List<PositionHandler>) {
        mainList += list
    }

    private fun addBackgroundHandlers(list: List<PositionHandler>) {
        backgroundList += list
        // This add may run on a thread that a preceding clear or remove has just stopped; a new
        // thread is then started so these handlers keep receiving reports.
        if (backgroundHandler == null) {
            startThread()
        }
    }

    /**
     * Creates and starts a HandlerThread, stores it along with a Handler on its looper, and
     * returns that Handler. Reading looper waits until the thread has prepared it.
     */
    private fun startThread(): Handler = HandlerThread(
        /* name = */ "PositionTracker"
    ).let { handlerThread = it; it.start(); it.looper }
        .let { Handler(it).also { handler -> backgroundHandler = handler } }

    private fun stopThread() {
        // quitSafely lets messages already due run before the looper stops.
        handlerThread?.quitSafely()
        handlerThread = null
        backgroundHandler = null
    }

    fun register(positionHandlers: List<PositionHandler>) {
        // isOnMainThread is read once per handler here, so it must return the same value at
        // unregister for the handler to reach the list it was added to.
        positionHandlers.groupBy(PositionHandler::isOnMainThread).forEach { (isMainThread, handlers) ->
            if (isMainThread) {
                mainHandler.post { addMainHandlers(handlers) }
            } else {
                (backgroundHandler ?: startThread())
                    .post { addBackgroundHandlers(handlers) }
            }
        }
    }

    fun unregister(positionHandlers: List<PositionHandler>) {
        positionHandlers.groupBy(PositionHandler::isOnMainThread).forEach { (isMainThread, handlers) ->
            if (isMainThread) {
                mainHandler.post { removeMainHandlers(handlers) }
            } else {
                // With no background thread there is no background list to edit, so these handlers
                // are skipped.
                backgroundHandler?.post { removeBackgroundHandlers(handlers) }
            }
        }
    }

    /**
     * The source is detached first, so no new reports arrive. The lists are cleared later on their
     * own threads, while state and meta info are reset immediately.
     */
    fun reset() {
        positionChangeable = null
        mainHandler.post(::clearMainList)
        backgroundHandler?.post(::clearBackgroundList)
        state = State.initial
        comicsMetaInfo = null
    }

    companion object
}
