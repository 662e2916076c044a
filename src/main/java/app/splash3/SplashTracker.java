/*
 * Declares three splash screen analytics hooks: the success state, the empty state and closing.
 */
package app.splash3;

public interface SplashTracker {

    void trackStateSuccess();

    void trackClosed();

    void trackStateEmpty();

}
