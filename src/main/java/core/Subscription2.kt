/*
 * Aliases subscriptions.Subscription2; values pass freely between this name and core.Subscription.
 */
package core

typealias Subscription2 = subscriptions.Subscription2
