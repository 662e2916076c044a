/*
 * Binds one BookFragment's showSynthesisInfoDialogFromLabel as a parameterless Function0, so that
 * method can be run through a stored callback.
 */
package com.lanvivan.app.book2.fargment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.showSynthesisInfoDialogFromLabel]
 */
internal class SynthesisInfoDialogRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        0, bookFragment, BookFragment::class.java,
        "showSynthesisInfoDialogFromLabel", "showSynthesisInfoDialogFromLabel()V", 0
    ),
    Function0<Unit> {

    /**
     * Runs on the fragment given at construction.
     */
    override fun invoke() = (receiver as BookFragment).showSynthesisInfoDialogFromLabel()

}
