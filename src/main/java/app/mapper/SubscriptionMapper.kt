/*
 * Builds AuthorMeta subscription state from subscription mutations and person fragments, carrying
 * only the muted flag into the push subscription.
 */
package app.mapper

import app.book.model.AuthorMeta
import app.book.model.PushSubscription
import app.books2.SubscriptionPersonFragment
import app.queries.ChangeNotificationSubscriptionMutation
import app.queries.SubscribeOnSourceMutation

/**
 * Returns null when the mutation gave no subscription; otherwise the author is always marked
 * subscribed with the returned muted flag.
 */
fun ChangeNotificationSubscriptionMutation.Data.toChangeNotificationSubscription(): AuthorMeta? =
  changeNotificationSubscription?.let { subscription ->
    AuthorMeta(
      subscription = PushSubscription.Subscribed(
        push = PushSubscription.Subscribed.Push(muted = subscription.muted)
      )
    )
  }

fun SubscribeOnSourceMutation.Data.toSubscribeOnSource(): AuthorMeta? =
  subscribe?.let { subscribe ->
    AuthorMeta(
      subscription = PushSubscription.Subscribed(
        push = PushSubscription.Subscribed.Push(muted = subscribe.muted)
      )
    )
  }

fun SubscriptionPersonFragment.toSubscriptionPerson(): AuthorMeta {
  val push = subscription?.let { subscription ->
    PushSubscription.Subscribed.Push(muted = subscription.muted)
  }
  // A person without a subscription gets Unsubscribed rather than null, so this mapper always
  // returns an AuthorMeta.
  val subscription = push?.let(PushSubscription::Subscribed) ?: PushSubscription.Unsubscribed
  return AuthorMeta(
    subscription = subscription
  )
}
