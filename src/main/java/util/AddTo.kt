package util

import rx.Subscription
import rx.subscriptions.CompositeSubscription

/** Keeps [subscription] in this composite, so it ends when the composite is cleared. */
fun CompositeSubscription.addTo(subscription: Subscription) = add(subscription)
