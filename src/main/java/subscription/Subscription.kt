/*
 * Lets the subscription package call subscriptions.Subscription2 simply Subscription.
 */
package subscription

typealias Subscription = subscriptions.Subscription2
