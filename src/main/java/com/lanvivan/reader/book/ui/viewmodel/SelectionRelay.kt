/*
 * Carries selection rectangles and selector handles to the view through two independent
 * PublishRelays; only values sent after subscribing are delivered, and BUFFER keeps each one for
 * slow subscribers. resetSelectors pushes an empty rect list and Selectors(null, null) through the
 * same streams, so observers get an empty value instead of the old one.
 */
package com.lanvivan.reader.book.ui.viewmodel

import app.selectors.SelectionRects
import app.selectors.Selectors
import app.signal.SelectionViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class SelectionRelay : SelectionViewModel {

    private val selectionRelay = PublishRelay.create<SelectionRects>()
    private val selectorsRelay = PublishRelay.create<Selectors>()

    override fun observeRects(): Flowable<SelectionRects> {
        return selectionRelay.toFlowable(BackpressureStrategy.BUFFER)
    }

    override fun observeSelectors(): Flowable<Selectors> {
        return selectorsRelay.toFlowable(BackpressureStrategy.BUFFER)
    }

    override fun resetSelectors() {
        selectionRelay.accept(SelectionRects(emptyList()))
        selectorsRelay.accept(Selectors(null, null))
    }

    override fun setSelectors(selectors: Selectors) {
        selectorsRelay.accept(selectors)
    }

    override fun setRects(selection: SelectionRects) {
        selectionRelay.accept(selection)
    }
}
