/*
 * Same type as this package's Subscription; values pass between them freely.
 */
package disposable

typealias Subscription2 = subscriptions.Subscription2
