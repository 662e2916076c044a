/*
 * Gives subscriptions.Subscription2 the name Subscription within package util.
 */
package util

typealias Subscription = subscriptions.Subscription2
