/*
 * Makes subscriptions.Subscription2 available in app.util under the same name.
 */
package app.util

typealias Subscription2 = subscriptions.Subscription2
