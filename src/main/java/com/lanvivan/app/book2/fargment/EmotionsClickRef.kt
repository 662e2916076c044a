/*
 * Binds one BookFragment's onEmotionsClick as a parameterless Function0 callback.
 */
package com.lanvivan.app.book2.fargment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onEmotionsClick]
 */
internal class EmotionsClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        0, bookFragment, BookFragment::class.java,
        "onEmotionsClick", "onEmotionsClick()V", 0
    ),
    Function0<Unit> {

    /**
     * Each invocation calls the handler on the fragment held as receiver. The arity 0 given to the
     * base agrees with this signature.
     */
    override fun invoke() = (receiver as BookFragment).onEmotionsClick()

}
