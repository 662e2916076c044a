/*
 * Lets package disposables refer to subscriptions.Subscription2 without importing it.
 */
package disposables

typealias Subscription2 = subscriptions.Subscription2
