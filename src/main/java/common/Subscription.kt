/*
 * Lets common code name subscriptions.Subscription2 as Subscription; both name one type.
 */
package common

typealias Subscription = subscriptions.Subscription2
