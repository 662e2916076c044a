/*
 * On each confirmed position change that is not the launch page, moves a PENDING comicbook to
 * IN_PROGRESS through the use case. It then passes the comicbook returned by the use case to the
 * optional callback. The handler keeps no state of its own between calls.
 */
package reader.viewing

import app.book.model.Comicbook
import app.util6.reportError
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.comicbook.ChangeComicbookStateUsecase
import com.lanvivan.core.model.ICard
import position2.PositionTracker

class MoveToInProgressHandler(
    private val changeComicbookStateUsecase: ChangeComicbookStateUsecase,
    private val getComicbookFunc: () -> Comicbook?,
    private val onInProgress: ((Comicbook) -> Unit)?,
) : PositionTracker.PositionHandler {

    companion object {}

    override fun onPositionChanged(page: Int, info: PositionTracker.PositionHandler.PositionInfo) {
        if (info.isConfirmed && !info.isLaunchPage) {
            val comicbook = getComicbookFunc()
            // The change applies only to PENDING books. A null card, or any other state such as
            // FINISHED, leaves the book unchanged, so finished books are never moved back to in
            // progress.
            if (comicbook != null && comicbook.card?.state == ICard.State.PENDING) {
                Logger.d(
                    "MoveToInProgressHandler",
                    "handle(): set comicbook state to ${ICard.State.IN_PROGRESS}, page = $page")
                // Failures are passed to reportError, and onInProgress is not called in that case.
                changeComicbookStateUsecase
                    .changeComicbookState(
                        comicbook = comicbook,
                        state = ICard.State.IN_PROGRESS
                    )
                    .subscribe(
                        { onInProgress?.invoke(it) },
                        { reportError(it) }
                    )
            }
        }
    }
}
