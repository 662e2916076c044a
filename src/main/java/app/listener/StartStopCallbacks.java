/*
 * Two hooks, start and stop, that take no arguments and return nothing.
 */
package app.listener;

public interface StartStopCallbacks {
    void start();
    void stop();
}
