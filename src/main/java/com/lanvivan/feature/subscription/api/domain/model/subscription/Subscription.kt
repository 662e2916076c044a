/*
 * Holds two subscription flags and derives whether both are enabled together.
 */
package com.lanvivan.feature.subscription.api.domain.model.subscription

data class Subscription(
    val plusEnabled: Boolean,
    val booksOptionEnabled: Boolean,
) {
    val hasPlusWithBooksOption: Boolean = plusEnabled && booksOptionEnabled
}
