/*
 * On each subscription result, tells the view model the check ran, then emits SubscriptionChanged
 * with the captured book and the flag.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.core.model.Book

internal class SubscriptionEffectObserver(
    private val model: BookReader2ActivityViewModel,
    private val book: Book,
) : (Boolean) -> Unit {
    override fun invoke(subscribed: Boolean) {
        model.onSubscriptionChecked()
        model.sendEvent(BookReader2ActivityViewModel.Event.SubscriptionChanged(book, subscribed))
    }
}
