/*
 * Gives subscriptions.Subscription2 its own name inside the subscription package.
 */
package subscription

typealias Subscription2 = subscriptions.Subscription2
