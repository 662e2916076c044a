package sourcemapper

import app.book.model.AuthorMeta
import app.mapper.toChangeNotificationSubscription
import app.mapper.toSubscribeOnSource
import app.queries.ChangeNotificationSubscriptionMutation
import app.queries.SubscribeOnSourceMutation

// The subscription mappers of app.mapper, under the names their users import.

fun ChangeNotificationSubscriptionMutation.Data.toChapterLocator(): AuthorMeta? = toChangeNotificationSubscription()

fun SubscribeOnSourceMutation.Data.toPageLocator(): AuthorMeta? = toSubscribeOnSource()
