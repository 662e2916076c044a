/*
 * Two-state enum recording whether a subscription is active or inactive.
 */
package com.lanvivan.app.audio2.browser.delegates

enum class SubscriptionState {
    Active,
    Inactive,
}
