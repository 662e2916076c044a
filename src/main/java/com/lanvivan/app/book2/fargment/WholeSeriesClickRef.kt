/*
 * Binds one BookFragment's onWholeSeriesClick as a no-argument Function0 callback.
 */
package com.lanvivan.app.book2.fargment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onWholeSeriesClick]
 */
internal class WholeSeriesClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        0, bookFragment, BookFragment::class.java,
        "onWholeSeriesClick", "onWholeSeriesClick()V", 0
    ),
    Function0<Unit> {

    /**
     * Runs the handler on the fragment captured as the base's receiver.
     */
    override fun invoke() = (receiver as BookFragment).onWholeSeriesClick()

}
