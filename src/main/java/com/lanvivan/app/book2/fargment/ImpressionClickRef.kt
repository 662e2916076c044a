/*
 * Binds one BookFragment's onImpressionClick as a Function1 over a non-null Impression.
 */
package com.lanvivan.app.book2.fargment

import app.book.model.Impression
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onImpressionClick]
 */
internal class ImpressionClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        1, bookFragment, BookFragment::class.java,
        "onImpressionClick", "onImpressionClick(Lcom/lanvivan/core/model/Impression;)V", 0
    ),
    Function1<Impression, Any?> {

    /**
     * The declared result type is Any?, so whatever the handler returns is passed back to the
     * caller.
     */
    override fun invoke(impression: Impression) = (receiver as BookFragment).onImpressionClick(impression)

}
