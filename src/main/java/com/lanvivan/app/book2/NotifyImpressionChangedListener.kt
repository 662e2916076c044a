/*
 * Adapts the presenter into an (Impression) -> Unit callback that forwards every impression to
 * notifyMyImpressionChanged.
 */
package com.lanvivan.app.book2

import com.lanvivan.core.model.Impression

internal class NotifyImpressionChangedListener(
    private val presenter: Audiobook2Presenter
) : (Impression) -> Unit {

    override fun invoke(impression: Impression) {
        presenter.notifyMyImpressionChanged(impression)
    }
}
