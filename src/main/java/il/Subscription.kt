/*
 * Names subscriptions.Subscription2 as Subscription in il: one type with two names.
 */
package il

typealias Subscription = subscriptions.Subscription2
