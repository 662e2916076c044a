/*
 * Makes subscriptions.Subscription2 usable from this package under the same name.
 */
package lifecycle

typealias Subscription2 = subscriptions.Subscription2
