/*
 * Re-exports subscriptions.Subscription2 in il under its own name, unchanged.
 */
package il

typealias Subscription2 = subscriptions.Subscription2
