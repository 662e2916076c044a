/*
 * Binds one BookFragment's onAuthorClick as a Function1 taking the clicked Author.
 */
package com.lanvivan.app.book2.fargment

import app.book.model.Author
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onAuthorClick]
 */
internal class AuthorClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        1, bookFragment, BookFragment::class.java,
        "onAuthorClick", "onAuthorClick(Lcom/lanvivan/core/model/Author;)V", 0
    ),
    Function1<Author, Unit> {

    /**
     * The parameter is non-null, so a caller must pass an Author, and the call goes to the
     * fragment bound at construction.
     */
    override fun invoke(p1: Author) = (receiver as BookFragment).onAuthorClick(p1)

}
