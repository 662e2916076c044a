package app.comics.reader

import com.lanvivan.reader.comics.ui.ReadingState
import position2.PositionTracker.PositionHandler
import position2.PositionTracker.PositionHandler.PositionInfo

/**
 * Listens for reader page changes and updates the comics reading state.
 */
class ReadingStateListener(
    private val readingState: ReadingState,
) : PositionHandler {

    /**
     * Only confirmed positions are stored, so the saved page never holds an unconfirmed position.
     */
    override fun onPositionChanged(position: Int, positionInfo: PositionInfo) {
        if (positionInfo.isConfirmed) {
            readingState.setPagePosition(position)
        }
    }
}
