/*
 * Declares a suspending Kotlin call that shows a notification from the given builder.
 */
package app.notifications;

import kotlin.coroutines.Continuation;

public interface NotificationContent {
    Object showNotification(androidx.core.app.NotificationCompat.Builder notificationBuilderWithBuilderAccessor, Continuation continuation);
}
