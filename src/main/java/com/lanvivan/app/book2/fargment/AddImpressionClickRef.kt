/*
 * Adapts BookFragment.onAddImpressionClick into a Function1 bound to one fragment, so the handler
 * can be passed to views as a callback.
 */
package com.lanvivan.app.book2.fargment

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onAddImpressionClick]
 */
internal class AddImpressionClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        1, bookFragment, BookFragment::class.java,
        "onAddImpressionClick", "onAddImpressionClick(Ljava/lang/String;)V", 0
    ),
    Function1<String?, Any?> {

    /**
     * A null emoji string is forwarded to the handler as is.
     */
    override fun invoke(emojiUnicode: String?) = (receiver as BookFragment).onAddImpressionClick(emojiUnicode)

}
