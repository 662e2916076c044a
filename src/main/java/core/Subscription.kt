/*
 * Subscription here is subscriptions.Subscription2 itself, so core.Subscription and
 * core.Subscription2 are interchangeable.
 */
package core

typealias Subscription = subscriptions.Subscription2
