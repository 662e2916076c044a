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
internal class BuyPlusClickRefA(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        1, bookFragment, BookFragment::class.java,
        "onSubscriptionButtonClick",
        "onSubscriptionButtonClick(Lcom/lanvivan/app/book2/IBookViewModel\$ButtonType\$BuyPlus;)V", 0
    ),
    Function1<BuyPlus, Unit> {

    /**
     * BuyPlusClickRefB and BuyPlusClickRefC target the same handler with the same signature, so
     * any of the three behaves alike for a given fragment.
     */
    override fun invoke(p1: BuyPlus) = (receiver as BookFragment).onSubscriptionButtonClick(p1)

}
