/*
 * Another alias of subscriptions.Subscription2; assigning between these aliases needs no
 * conversion.
 */
package disposables

typealias Subscription = subscriptions.Subscription2
