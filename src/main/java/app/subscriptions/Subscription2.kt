/*
 * Lets app.subscriptions code use the subscriptions package's Subscription2 by name.
 */
package app.subscriptions

typealias Subscription2 = subscriptions.Subscription2
