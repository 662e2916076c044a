package app.book.model

/** What the user follows of an author: the push subscription to the author's news. */
class AuthorMeta(subscription: PushSubscription) {
    val pushSubscription: PushSubscription = subscription
}
