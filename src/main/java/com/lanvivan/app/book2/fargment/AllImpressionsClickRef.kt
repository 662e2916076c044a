/*
 * Binds one BookFragment's onAllImpressionsClick as a no-argument Function0 callback.
 */
package com.lanvivan.app.book2.fargment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onAllImpressionsClick]
 */
internal class AllImpressionsClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        0, bookFragment, BookFragment::class.java,
        "onAllImpressionsClick", "onAllImpressionsClick()V", 0
    ),
    Function0<Unit> {

    /**
     * The cast holds because the receiver is the fragment given to the constructor.
     */
    override fun invoke() = (receiver as BookFragment).onAllImpressionsClick()

}
