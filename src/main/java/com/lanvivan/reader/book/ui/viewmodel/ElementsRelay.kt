package com.lanvivan.reader.book.ui.viewmodel

import app.signal.MediaElementsViewModel
import hk.c_2
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class ElementsRelay : MediaElementsViewModel {

    private val elementsRelay: c_2<List<*>> = c_2.c()

    /**
     * Every list is delivered in order; BUFFER drops none.
     */
    override fun setElements(elements: List<*>) {
        elementsRelay.accept(elements);
    }

    override fun observeElements(): Flowable<*> {
        return elementsRelay.toFlowable(BackpressureStrategy.BUFFER);
    }
}
