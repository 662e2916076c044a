/*
 * Click callback that unwraps an intro-price item's value for the view model's interaction
 * handler.
 */
package com.lanvivan.feature.reader2

import pricing.IntroPriceInfo

internal class ItemClickHandler(private val activity: BookReader2Activity, private val item: IntroPriceInfo.Item) : () -> Unit {
    override fun invoke() {
        // The item must be IntroPriceInfo.Item.Value; any other subtype makes this cast throw
        // ClassCastException.
        activity.viewModel.interactionHandler().onItemClick((item as IntroPriceInfo.Item.Value).value())
    }
}
