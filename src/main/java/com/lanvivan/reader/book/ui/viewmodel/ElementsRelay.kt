/*
 * Passes each list given to setElements to current subscribers through a PublishRelay, so lists
 * sent before subscribing are lost, and BUFFER keeps every list for a slow subscriber.
 */
package com.lanvivan.reader.book.ui.viewmodel

import app.signal.MediaElementsViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class ElementsRelay : MediaElementsViewModel {

    private val elementsRelay: PublishRelay<List<*>> = PublishRelay.create()

    override fun setElements(elements: List<*>) {
        elementsRelay.accept(elements);
    }

    override fun observeElements(): Flowable<List<*>> {
        return elementsRelay.toFlowable(BackpressureStrategy.BUFFER);
    }
}
