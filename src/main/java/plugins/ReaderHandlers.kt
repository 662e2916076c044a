package plugins

import position2.PositionTracker

/** The handlers a comics reader session runs on each page change of its [positionTracker]. */
class ReaderHandlers(private val positionTracker: PositionTracker) {

    private var sectionHandlers: List<PositionTracker.PositionHandler> = emptyList()

    /** Replaces the handlers set before; those are unregistered and released. */
    fun setSectionHandlers(handlers: List<PositionTracker.PositionHandler>) {
        positionTracker.unregister(sectionHandlers)
        sectionHandlers = handlers
        positionTracker.register(handlers)
    }
}
