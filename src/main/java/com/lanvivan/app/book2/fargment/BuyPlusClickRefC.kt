/*
 * Binds one BookFragment's onSubscriptionButtonClick as a Function1 taking a BuyPlus button type.
 */
package com.lanvivan.app.book2.fargment

import com.lanvivan.app.book2.IBookViewModel.ButtonType.BuyPlus
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onSubscriptionButtonClick]
 */
internal class BuyPlusClickRefC(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        1, bookFragment, BookFragment::class.java,
        "onSubscriptionButtonClick",
        "onSubscriptionButtonClick(Lcom/lanvivan/app/book2/IBookViewModel\$ButtonType\$BuyPlus;)V", 0
    ),
    Function1<BuyPlus, Unit> {

    /**
     * The call is the same as in the A and B variants: the receiver is cast back to the fragment
     * and the handler runs.
     */
    override fun invoke(p1: BuyPlus) = (receiver as BookFragment).onSubscriptionButtonClick(p1)

}
