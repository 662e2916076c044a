package notifications;

/**
 * The profile's entry point to notifications.
 * Reached through the profile component; no caller uses a member of it yet.
 */
public interface NotificationsFacade {
}
