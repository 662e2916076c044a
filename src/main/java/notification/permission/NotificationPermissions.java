/*
 * Singleton whose one method returns the Android notification-posting permission name as a fixed
 * string.
 */
package notification.permission;

public final class NotificationPermissions {
    public static final NotificationPermissions INSTANCE = new NotificationPermissions();

    private NotificationPermissions() {

    }

    public final String getPostNotificationsPermission() {
        return "android.permission.POST_NOTIFICATIONS";
    }
}
