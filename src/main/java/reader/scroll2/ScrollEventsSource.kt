package reader.scroll2

import app.signal.ViewScrollViewModel
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract.ScrollChangedInfo
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ScrollEventsSource @Inject constructor() {

    fun scrollEvents(viewScrollViewModel: ViewScrollViewModel): Flowable<ScrollChangedInfo> {
        // Merging user scrolling events, programmatic scrolling events and a fake
        // scrolling event.
        return Flowable.merge(
                // 1. Handle user scrolls, never throttle.
                viewScrollViewModel.observeScrollChanges().filter(::isUserScroll),

                // 2. Handle programmatic scrolls. Throttle events.
                viewScrollViewModel.observeScrollChanges().filter(::isProgrammaticScroll)
                        .throttleFirst(200, TimeUnit.MILLISECONDS),

                // 3. Fake event carrying the current scroll; none while no scroll is known yet.
                Maybe.fromCallable { currentScrollChange(viewScrollViewModel) }.toFlowable())
    }

    private fun isUserScroll(it: ScrollChangedInfo) =
            it.isConfirmed

    private fun isProgrammaticScroll(it: ScrollChangedInfo) =
            !it.isConfirmed

    private fun currentScrollChange(viewScrollViewModel: ViewScrollViewModel) =
            viewScrollViewModel.currentScrollInfo()
}
