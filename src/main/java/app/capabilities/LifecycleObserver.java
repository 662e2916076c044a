/*
 * Callback pair through which an owner reports start and stop to an observer.
 */
package app.capabilities;

public interface LifecycleObserver {
    void onStart();

    void onStop();
}
