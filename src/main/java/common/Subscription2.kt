/*
 * Exposes subscriptions.Subscription2 in common under the same name, as one type.
 */
package common

typealias Subscription2 = subscriptions.Subscription2
