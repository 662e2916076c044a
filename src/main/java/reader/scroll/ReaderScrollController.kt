/*
 * Scrolls the reader view smoothly when a selection is prepared or finished, both times with the
 * default selection delay.
 */
package reader.scroll

import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingView
import io.reactivex.Completable
import selection3.MultipagingViewBehavior
import selection3.SelectionDelays

private val defaultDelay: Int
    get() = SelectionDelays.Default.delay()

class ReaderScrollController(
    private val readerView: ReaderScrollingView
) : MultipagingViewBehavior.VerticalBehavior() {

    // Read once on first use, so later changes to the default delay are not picked up.
    private val delay by lazy { defaultDelay }

    override fun finishSelection(): Completable = readerView.smoothScrollBy(true, delay)

    override fun prepareSelection(): Completable = readerView.smoothScrollBy(false, delay)
}
