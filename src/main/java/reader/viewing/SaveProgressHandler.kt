/*
 * Saves the confirmed page of the current comicbook through the use case. The page at the end of a
 * preview is saved only when the subscription grants access. The last page sent for saving is also
 * recorded in a companion field, which all instances share and getPageFor reads.
 */
package reader.viewing

import app.book.model.Comicbook
import app.subscription.access.SubscriptionManager
import app.util6.reportError
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.comicbook.SaveComicbookProgressUsecase
import position2.PositionTracker

class SaveProgressHandler(
    private val saveComicbookProgressUsecase: SaveComicbookProgressUsecase,
    private val subscriptionManager: SubscriptionManager,
    private val getComicbookFunc: () -> Comicbook?,
    private val onSaved: ((Comicbook) -> Unit)?,
) : PositionTracker.PositionHandler {

    companion object {
        /**
         * Holds a single pair of comicbook uuid and page, shared by every instance. It is set
         * before the save request runs, so it keeps the page even if the save later fails.
         */
        private var lastSaved: Pair<String, Int>? = null

        /**
         * Returns null when nothing has been recorded or when the recorded page belongs to another
         * comicbook. For example, with ("a", 12) stored, getPageFor("a") returns 12 and
         * getPageFor("b") returns null.
         */
        fun getPageFor(comicbookId: String): Int? {
            return lastSaved?.takeIf { (id, _) -> id == comicbookId }?.second
        }
    }

    override fun onPositionChanged(page: Int, info: PositionTracker.PositionHandler.PositionInfo) {
        val comicbook = getComicbookFunc()
        if (comicbook != null && info.isConfirmed) {
            // The save is skipped only when three conditions all hold: this is the last page, it
            // is a preview, and there is no access. Any other confirmed page is saved.
            if (!info.isLastPage || !info.isPreview || subscriptionManager.hasAccessTo(comicbook)) {
                lastSaved = Pair(comicbook.uuid, page)
                Logger.d(tag = "SaveProgressHandler", message = "handle(): save progress ($page)")
                saveComicbookProgressUsecase
                    .saveProgress(comicbook, page)
                    .subscribe(
                        { onSaved?.invoke(it) },
                        { reportError(it) }
                    )
            } else {
                Logger.d(
                    tag = "SaveProgressHandler",
                    message = "handle(): do not save the preview end if subscription is expired"
                )
            }
        }
    }
}
