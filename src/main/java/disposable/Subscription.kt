/*
 * Names subscriptions.Subscription2 as Subscription inside package disposable, with no wrapper.
 */
package disposable

typealias Subscription = subscriptions.Subscription2
