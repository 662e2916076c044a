/*
 * Asks the presenter to refresh its book source only when the flag reports a subscription. A false
 * value does nothing.
 */
package com.lanvivan.app.presenters.reader

/**
 * Обновление книги при подписке.
 */
internal class SubscriptionChangeHandler(
    private val presenter: BookReaderActivityPresenter,
) : (Boolean) -> Unit {
    override fun invoke(isSubscribed: Boolean) {
        if (isSubscribed) {
            presenter.refreshBookSource()
        }
    }
}
