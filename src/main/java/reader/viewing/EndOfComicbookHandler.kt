/*
 * Reacts when the reader over-scrolls on the confirmed last page outside preview mode. If the
 * comicbook is not yet FINISHED, it first changes the state through the use case and then emits
 * the result. Otherwise it emits the comicbook directly. Both paths feed endSubject, whose
 * throttled subscriber runs onComicbookEndAction.
 */
package reader.viewing

import app.book.model.Comicbook
import app.util6.reportError
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.comicbook.ChangeComicbookStateUsecase
import com.lanvivan.core.model.ICard
import position2.PositionTracker
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class EndOfComicbookHandler(
    private val changeComicbookStateUsecase: ChangeComicbookStateUsecase,
    private val getComicbookFunc: () -> Comicbook?,
    private val onComicbookEndAction: (Comicbook) -> Unit,
) : PositionTracker.PositionHandler {

    companion object;

    /**
     * Lets through only the first emission in each two-second window, so repeated over-scrolls do
     * not fire the end action repeatedly. For example, emissions at 0 s, 1 s and 2.5 s run the
     * action at 0 s and 2.5 s.
     */
    private val endSubject: PublishSubject<Comicbook> = PublishSubject.create()

    init {
        endSubject
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(onComicbookEndAction::invoke)
    }

    override fun onPositionChanged(page: Int, info: PositionTracker.PositionHandler.PositionInfo) {
        if (info.isLastPage && info.isOverScroll && info.isConfirmed && !info.isPreview) {
            val comicbook = getComicbookFunc()
            if (comicbook != null) {
                // A comicbook with a null card counts as not finished and goes through the state
                // change. The action then receives the comicbook emitted by the use case, not the
                // local instance.
                if (comicbook.card?.state != ICard.State.FINISHED) {
                    Logger.d("EndOfComicbookHandler",
                        "handle(): set comicbook state to ${ICard.State.FINISHED} and show end of comicbook")
                    changeComicbookStateUsecase
                        .changeComicbookState(
                            comicbook = comicbook,
                            state = ICard.State.FINISHED,
                            isAutoAdded = false
                        )
                        .subscribe(
                            { endSubject.onNext(it) },
                            { reportError(it) }
                        )
                } else {
                    // The book is already FINISHED, so no state change is requested and the end is
                    // shown straight away.
                    Logger.d("EndOfComicbookHandler", "handle(): show end of comicbook")
                    endSubject.onNext(comicbook)
                }
            }
        }
    }
}
