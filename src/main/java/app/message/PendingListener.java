/*
 * Callback with start and stop notifications, handed to PendingSender.send along with each draft.
 */
package app.message;

public interface PendingListener {
    void start();

    void stop();
}
