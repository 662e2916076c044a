/*
 * Callbacks that report progress as a nullable Integer plus an int, and completion with a boolean.
 */
package app.progress3;

public interface ChildAnalyticsHelper {
    void onProgress(Integer num, int value);
    void onCompleted(boolean value);
}
