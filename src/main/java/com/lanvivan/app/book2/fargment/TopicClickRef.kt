/*
 * Binds one BookFragment's onTopicClick as a Function1 taking a ShowcaseNavigation value.
 */
package com.lanvivan.app.book2.fargment

import app.book.model.ShowcaseNavigation
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.onTopicClick]
 */
internal class TopicClickRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        1, bookFragment, BookFragment::class.java,
        "onTopicClick", "onTopicClick(Lcom/lanvivan/core/model/ShowcaseNavigation;)V", 0
    ),
    Function1<ShowcaseNavigation, Unit> {

    /**
     * The navigation value is forwarded unchanged. The name and signature strings passed to the
     * base describe this same target for reflection and equality checks.
     */
    override fun invoke(p1: ShowcaseNavigation) = (receiver as BookFragment).onTopicClick(p1)

}
