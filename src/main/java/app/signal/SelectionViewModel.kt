package app.signal

import app.selectors.SelectionRects
import app.selectors.Selectors
import io.reactivex.Flowable

/** The reader's text selection: the rectangles it covers and the positions of its two handles. */
interface SelectionViewModel {

    fun observeRects(): Flowable<SelectionRects>

    fun observeSelectors(): Flowable<Selectors>

    fun resetSelectors()

    fun setSelectors(selectors: Selectors)

    fun setRects(selection: SelectionRects)
}
