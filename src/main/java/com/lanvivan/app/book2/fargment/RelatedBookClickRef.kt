/*
 * Binds one BookFragment's onRelatedBookClick as a Function1 taking a non-null IBook.
 */
package com.lanvivan.app.book2.fargment

import app.book.model.IBook
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onRelatedBookClick]
 */
internal class RelatedBookClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        1, bookFragment, BookFragment::class.java,
        "onRelatedBookClick", "onRelatedBookClick(Lcom/lanvivan/core/model/IBook;)V", 0
    ),
    Function1<IBook, Unit> {

    /**
     * Unlike CoverClickRef, the IBook parameter here is non-null, so a caller must have a book
     * before invoking.
     */
    override fun invoke(p1: IBook) = (receiver as BookFragment).onRelatedBookClick(p1)

}
