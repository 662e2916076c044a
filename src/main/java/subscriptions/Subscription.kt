/*
 * Another name, Subscription, for Subscription2 within its own package.
 */
package subscriptions

typealias Subscription = subscriptions.Subscription2
