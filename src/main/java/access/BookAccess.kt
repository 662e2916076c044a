package access

import app.book.model.Book
import app.subscription.access.SubscriptionManager
import app.subscription.access.canOpenBook as isOpenable

/** Built once, in app.subscription.access ([app.subscription.access.canOpenBook]); this name reaches it. */
fun canOpenBook(book: Book, subscriptionManager: SubscriptionManager): Boolean = book.isOpenable(subscriptionManager)
