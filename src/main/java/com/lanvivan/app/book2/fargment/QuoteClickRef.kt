/*
 * Binds one BookFragment's onQuoteClick as a Function1 taking the chosen Quote.
 */
package com.lanvivan.app.book2.fargment

import com.lanvivan.core.model.Quote
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onQuoteClick]
 */
internal class QuoteClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        1, bookFragment, BookFragment::class.java,
        "onQuoteClick", "onQuoteClick(Lcom/lanvivan/core/model/Quote;)V", 0
    ),
    Function1<Quote, Unit> {

    /**
     * Forwards the quote to the fragment stored as the reference's receiver. The base's arity 1
     * matches this single parameter.
     */
    override fun invoke(p1: Quote) = (receiver as BookFragment).onQuoteClick(p1)

}
