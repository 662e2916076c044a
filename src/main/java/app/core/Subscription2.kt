/*
 * Lets code in app.core use subscriptions.Subscription2 by its short name.
 */
package app.core

typealias Subscription2 = subscriptions.Subscription2
