/*
 * Binds one BookFragment's onAllQuotesClick as a no-argument Function0 callback.
 */
package com.lanvivan.app.book2.fargment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onAllQuotesClick]
 */
internal class AllQuotesClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        0, bookFragment, BookFragment::class.java,
        "onAllQuotesClick", "onAllQuotesClick()V", 0
    ),
    Function0<Unit> {

    /**
     * Casts the stored receiver back to the fragment given to the constructor and runs the
     * handler.
     */
    override fun invoke() = (receiver as BookFragment).onAllQuotesClick()

}
