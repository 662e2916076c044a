/*
 * Binds one BookFragment's onBookInSeriesClick as a Function1 over a SeriesPart.
 */
package com.lanvivan.app.book2.fargment

import app.book.model.SeriesPart
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onBookInSeriesClick]
 */
internal class SeriesPartClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        1, bookFragment, BookFragment::class.java,
        "onBookInSeriesClick", "onBookInSeriesClick(Lcom/lanvivan/core/model/SeriesPart;)V", 0
    ),
    Function1<SeriesPart, Unit> {

    /**
     * The class name differs from its target. The name and signature given to the base refer to
     * onBookInSeriesClick, which is the method invoke calls.
     */
    override fun invoke(p1: SeriesPart) = (receiver as BookFragment).onBookInSeriesClick(p1)

}
