/*
 * Binds one BookFragment's onAllRelatedBooksClick as a no-argument Function0, so it can be stored
 * and called later as a callback.
 */
package com.lanvivan.app.book2.fargment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onAllRelatedBooksClick]
 */
internal class AllRelatedBooksClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        0, bookFragment, BookFragment::class.java,
        "onAllRelatedBooksClick", "onAllRelatedBooksClick()V", 0
    ),
    Function0<Unit> {

    /**
     * Arity 0 in the base call matches this parameterless invoke.
     */
    override fun invoke() = (receiver as BookFragment).onAllRelatedBooksClick()

}
