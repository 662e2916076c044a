/*
 * Adapts a reader view to the horizontal multipaging behavior: scrolling to a selection shows the
 * view and clearing it hides it, both moving horizontally if vertical, while the other steps
 * complete at once.
 */
package pelnovik

import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract
import io.reactivex.Completable
import selection3.MultipagingViewBehavior

class ReaderViewActions(private val readerView: ReaderScrollingContract): MultipagingViewBehavior.HorizontalBehavior() {

    override fun prepareSelection(): Completable = Completable.complete()

    override fun finishSelection(): Completable = Completable.complete()

    /**
     * fromAction defers show() until the Completable is subscribed.
     */
    override fun scrollToSelection(): Completable = Completable.fromAction { showReaderView() }

    override fun clearSelection(): Completable = Completable.fromAction { hideReaderView() }

    override fun lockPaging(): Completable = Completable.complete()

    private fun showReaderView() = readerView.show(moveHorizontallyIfVertical = true)

    private fun hideReaderView() = readerView.hide(moveHorizontallyIfVertical = true)

}
