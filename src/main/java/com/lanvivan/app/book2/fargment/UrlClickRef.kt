/*
 * Binds one BookFragment's onUrlClick as a Function1 taking a URL string.
 */
package com.lanvivan.app.book2.fargment

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onUrlClick]
 */
internal class UrlClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        1, bookFragment, BookFragment::class.java,
        "onUrlClick", "onUrlClick(Ljava/lang/String;)V", 0
    ),
    Function1<String, Any?> {

    /**
     * The result type is Any?, so the handler's return value reaches the caller.
     */
    override fun invoke(url: String) = (receiver as BookFragment).onUrlClick(url)

}
