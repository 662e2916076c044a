/*
 * Binds one BookFragment's onSeriesClick as a Function1 taking a String.
 */
package com.lanvivan.app.book2.fargment

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onSeriesClick]
 */
internal class SeriesClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        1, bookFragment, BookFragment::class.java,
        "onSeriesClick", "onSeriesClick(Ljava/lang/String;)V", 0
    ),
    Function1<String, Unit> {

    /**
     * The string goes unchanged to the handler on the bound fragment.
     */
    override fun invoke(p1: String) = (receiver as BookFragment).onSeriesClick(p1)

}
