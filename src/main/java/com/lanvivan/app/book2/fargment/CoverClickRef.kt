/*
 * Binds one BookFragment's onCoverClick as a Function1 whose argument is a nullable IBook.
 */
package com.lanvivan.app.book2.fargment

import app.book.model.IBook
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onCoverClick]
 */
internal class CoverClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        1, bookFragment, BookFragment::class.java,
        "onCoverClick", "onCoverClick(Lcom/lanvivan/core/model/IBook;)V", 0
    ),
    Function1<IBook?, Unit> {

    /**
     * A null book is forwarded to the handler rather than filtered out here.
     */
    override fun invoke(p1: IBook?) = (receiver as BookFragment).onCoverClick(p1)

}
