/*
 * Moves a book or serial episode from pending to in-progress the first time the reader confirms
 * progress on a page that is neither the launch page nor the last page. The sourceType picks which
 * use case changes the state, and the listener receives the changed item.
 */
package app.caltelin

import app.book.model.Book2
import app.bookprogress.BookProgressChanges
import app.bookprogress.ProgressTracker
import app.usecase2.ChangeBookStateUsecase
import app.util6.logError
import app.util6.subscriptionDelegate
import com.lanvivan.core.domain.usecase.serial.ChangeEpisodeStateUsecase
import com.lanvivan.core.model.ICard

class StartReadingHandler(
    private val getBook: () -> Book2,
    private val changeBookStateUsecase: ChangeBookStateUsecase,
    private val onBookMovedToInProgressListener: (Book2) -> Unit,
    private val changeEpisodeStateUsecase: ChangeEpisodeStateUsecase,
) : ProgressTracker.ProgressHandler {

    private var changeBookStateSubscription by subscriptionDelegate()
    private var changeEpisodeStateSubscription by subscriptionDelegate()

    // A pending card is moved to in-progress at most once per handler
    private var startPending = true

    override fun onProgressChanged(
        progressFragment: BookProgressChanges.ProgressFragment,
        info: ProgressTracker.ProgressHandler.ProgressInfo
    ) {
        if (!startPending) return
        // Launch-page and last-page reports are ignored and leave the flag set, so a later
        // ordinary page can still trigger the change.
        if (!info.isConfirmed || info.isLaunchPage || info.isLastPage) return

        val book = getBook()
        if (!book.canChangeState()) return

        val card = book.card
        // A missing card, or a card in any state other than PENDING, also returns without clearing
        // the flag.
        if (card?.state != ICard.State.PENDING) return

        // The flag is cleared before subscribing, so a failed change is only logged and is not
        // retried by later reports.
        startPending = false

        when (book.sourceType) {
            "html" -> {
                changeBookStateSubscription = changeBookStateUsecase.changeState(book, card.isPrivate, state = ICard.State.IN_PROGRESS)
                    .subscribe(
                        { changed -> onBookMovedToInProgressListener(changed) },
                        { logError() }
                    )
            }

            "serial_episode" -> {
                changeEpisodeStateSubscription = changeEpisodeStateUsecase
                    .changeStateWithDefaults(book, card.isPrivate, state = ICard.State.IN_PROGRESS)
                    .subscribe(
                        { changed -> onBookMovedToInProgressListener(changed.first { it.sourceType == "serial_episode" }) },
                        { logError() }
                    )
            }
        }
    }

    override fun release() {
        changeBookStateSubscription = null
        changeEpisodeStateSubscription = null
    }
}
