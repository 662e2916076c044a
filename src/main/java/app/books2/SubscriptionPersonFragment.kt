/*
 * Holds an optional subscription whose only field is its muted flag.
 */
package app.books2

data class SubscriptionPersonFragment(
  val subscription: Subscription?,
) {
  data class Subscription(
    val muted: Boolean,
  )
}
