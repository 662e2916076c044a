/*
 * Adds a comicbook that has not been purchased to the library with state IN_PROGRESS once the
 * reader has made enough confirmed page changes away from the launch page. If the book is already
 * purchased, the handler disables itself instead. Once inactive, it ignores every later position.
 */
package reader.viewing

import app.book.model.Comicbook
import app.book.model.isPurchased
import app.util6.reportError
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.comicbook.AddComicbookUsecase
import com.lanvivan.core.model.ICard
import position2.PositionTracker

class AutoAddToLibraryHandler(
    private val addToLibraryUsecase: AddComicbookUsecase,
    private val getComicbookFunc: () -> Comicbook?,
    private val onAdded: ((Comicbook) -> Unit)?,
) : PositionTracker.PositionHandler {

    companion object;

    /**
     * Only ever goes from true to false, either when the book is purchased or when the add is
     * triggered.
     */
    private var active = true
    /**
     * Counts only confirmed, non-launch changes that occur while a non-null, unpurchased comicbook
     * is available. On the fourth such change the count reaches 4 and the add runs.
     */
    private var attempts = 0

    override fun onPositionChanged(page: Int, info: PositionTracker.PositionHandler.PositionInfo) {
        if (!active || !info.isConfirmed || info.isLaunchPage) {
            return
        }

        val comicbook = getComicbookFunc()
        if (comicbook != null) {
            if (comicbook.isPurchased) {
                active = false
            } else {
                // the comicbook is added to the library once more than three confirmed page changes happened
                attempts++
                if (attempts > 3) {
                    // Cleared before the asynchronous add starts, so that later page changes
                    // cannot request a second add while the first is still running.
                    active = false
                    Logger.d(tag = "AutoAddToLibraryHandler", message = "handle(): add to library with state ${ICard.State.IN_PROGRESS}")
                    addToLibraryUsecase.addComicbook(comicbook, state = ICard.State.IN_PROGRESS)
                        .subscribe(
                            { onAdded?.invoke(it) },
                            { reportError(it) }
                        )
                }
            }
        }
    }
}
